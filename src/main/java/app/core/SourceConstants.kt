package app.core

/**
 * Bodies with no bytes to send. Each read gives a new source, since a source is closed after use.
 */
object SourceConstants {
    /** What a message that carries no payload writes. */
    val EMPTY: IndexedSource get() = ByteArraySource(ByteArray(0))

    /** What a message received from the server writes back: nothing. */
    val DEFAULT: IndexedSource get() = EMPTY
}
