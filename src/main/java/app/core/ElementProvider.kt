package app.core

/**
 * Supplies element access to implementers through [elements].
 */
internal interface ElementProvider<E : Any> : kotlinx.coroutines.channels.SendChannel<E> {
    /**
     * Returns the [ChannelAccess] interface implementation.
     */
    val elements: ChannelAccess<E>
}
