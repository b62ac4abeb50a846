package app.core

/**
 * Receives the Reply of one broadcast channel operation.
 */
interface ReplyCallback {
    fun onReply(r: Reply)
}
