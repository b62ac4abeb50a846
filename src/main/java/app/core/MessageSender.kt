/*
 * Sends messages asynchronously. One variant expects a reply of responseClass, passed to optional
 * success or failure callbacks. The other sends without handling a reply.
 */
package app.core

interface MessageSender {
    fun <T, U> sendAsyncMessage(
        message: T,
        params: Map<String, ByteArray>?,
        responseClass: Class<U>,
        onSuccess: ((U, Map<String, ByteArray>) -> Unit)? = null,
        onFailure: ((errorCode: Int, errorMsg: String) -> Unit)? = null
    )

    fun <T> sendAsyncMessage(
        message: T,
        params: Map<String, ByteArray>? = null
    )
}
