package app.core

/**
 * The answer to a broadcast channel operation: the server's message, or the error that ended it.
 */
data class Reply(
    val reply: OpMessage? = null,
    val error: Throwable? = null,
)
