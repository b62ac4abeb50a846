package app.core

/**
 * Supplies element access to implementers through [elements].
 */
internal interface ElementProvider<E : Any> : j25<E> {
    /**
     * Returns the [ChannelAccess] interface implementation.
     */
    val elements: ChannelAccess<E>
}
