/*
 * Queues the requests from loadAsync and save in one channel and the transport's replies in
 * another. Two collector coroutines, started in init on mainScope, drain these channels in order.
 * Each request is encoded off the main thread and handed to the transport. Each reply is decoded
 * and passed to the caller's callbacks. While the sender is disabled, each send waits in a
 * coroutine of workScope, and enabling cancels that scope, which releases those sends. loadSync
 * skips both queues and calls the transport directly.
 */
package com.bilibili.common.chronoscommon.message

import app.core.ByteTransformer
import app.core.ModelCache
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 异步消息发送器：通过传输层发送请求，并按队列分发响应.
 */
class AsyncMessageSender(private var transport: ByteTransformer? = null) : ModelCache {

    /**
     * save builds this with no resultType and no callbacks, so any reply to it is dropped.
     */
    private data class AsyncRequest<T, U>(val args: T, val extra: Map<String, ByteArray>? = null,
                                          val resultType: Class<U>? = null,
                                          val onComplete: ((U?, Map<String, ByteArray>?) -> Unit)? = null,
                                          val onError: ((Int?, String?) -> Unit)? = null)

    private data class AsyncResponse<T>(val bytes: ByteArray, val resultType: Class<T>,
                                        val onComplete: ((T?, Map<String, ByteArray>?) -> Unit)?,
                                        val onError: ((Int?, String?) -> Unit)?) {
        /**
         * Only the bytes' content and resultType take part in equality; the callbacks are ignored.
         * The generated equality would compare the ByteArray by reference.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as AsyncResponse<*>
            if (!bytes.contentEquals(other.bytes)) return false
            if (resultType != other.resultType) return false

            return true
        }

        override fun hashCode(): Int {
            var result = bytes.contentHashCode()
            result = 31 * result + resultType.hashCode()
            return result
        }
    }

    /**
     * Starts false, so anything queued before setEnabled(true) is held back.
     */
    private var active: Boolean = false
    private var mainScope: CoroutineScope = MainScope()
    /**
     * Adding SupervisorJob replaces mainScope's Job, so this scope is not a child of mainScope and
     * has to be cancelled on its own.
     */
    private var workScope: CoroutineScope? = CoroutineScope(mainScope.coroutineContext + SupervisorJob())

    /**
     * Int.MAX_VALUE capacity makes the buffer unlimited, so send never suspends.
     */
    private val requestQueue = Channel<AsyncRequest<*, *>>(Int.MAX_VALUE)
    private val responseQueue = Channel<AsyncResponse<*>>(Int.MAX_VALUE)

    init {
        mainScope.launch {
            // The loop handles one request at a time, in order, and ends when release closes the
            // channel.
            for (request in requestQueue) {
                sendRequest(request)
            }
        }
        mainScope.launch {
            for (response in responseQueue) {
                dispatchResponse(response)
            }
        }
    }

    /**
     * 使能消息发送器工作，或者禁用消息发送器.
     * 异步消息会进入本地消息队列，排队处理：
     * - 禁用时，消息暂缓发送，直到使能时才会发送；
     * - 使能时，消息会立即发送.
     */
    override fun setEnabled(enabled: Boolean) {
        // 重复设置不作处理.
        if (active == enabled) return

        // 取消工作作用域，暂缓的消息随即发送.
        if (enabled) {
            // Cancelling wakes every waiting coroutine out of awaitCancellation, and each one then
            // transmits.
            workScope?.cancel()
            workScope = null
        } else {
            workScope?.cancel()
            // A cancelled scope cannot start new coroutines, so a new scope is made for later
            // deferred sends.
            workScope = CoroutineScope(mainScope.coroutineContext + SupervisorJob())
        }

        active = enabled
    }

    /**
     * 同步读取.
     */
    override fun <T, U> loadSync(args: T, extra: Map<String, ByteArray>?,
                                 resultType: Class<U>, timeout: Float): Pair<U?, Map<String, ByteArray>?>? {
        // Blocks the calling thread for up to timeout. Every failure, including an error reply,
        // returns null with no detail.
        val request = Request.create(args, extra) ?: return null
        val bytes = request.toByteArray() ?: return null
        val response = transport?.transform(bytes, timeout) ?: return null
        val error = response.toError()
        if (error != null) return null

        val parsed = response.toResponse()
        return parsed?.parseResult(resultType) to parsed?.extra
    }

    /**
     * 异步读取.
     */
    override fun <T, U> loadAsync(args: T, extra: Map<String, ByteArray>?,
                                  resultType: Class<U>, onComplete: ((U?, Map<String, ByteArray>?) -> Unit)?,
                                  onError: ((Int?, String?) -> Unit)?) {
        // This goes through mainScope, so after release the launch does nothing and the request is
        // lost.
        mainScope.launch {
            requestQueue.send(AsyncRequest(args, extra, resultType, onComplete, onError))
        }
    }

    /**
     * 保存到消息队列.
     */
    override fun <T> save(args: T, extra: Map<String, ByteArray>?) {
        mainScope.launch {
            // Any only fills the type slot; resultType stays null.
            requestQueue.send(AsyncRequest<T, Any>(args, extra))
        }
    }

    override fun release() {
        // transport is cleared before workScope is cancelled, so the waiting sends that the cancel
        // releases reach a null transport and send nothing.
        transport = null
        workScope?.cancel()
        workScope = null
        mainScope.cancel()
        requestQueue.close()
        responseQueue.close()
    }

    fun isActive() = active

    // --------------------------------------------------------------------------------------------
    // 私有方法.
    private suspend fun <T, U> sendRequest(request: AsyncRequest<T, U>) {
        try {
            // If encoding yields null, the request is dropped without calling any callback.
            val argsData = encodeRequest(request.args, request.extra)
                    ?: return

            val transmit: suspend () -> Unit = {
                transport?.processAsync(argsData) { responseData ->
                    if (responseData != null && request.resultType != null) {
                        // Pushing the reply through responseQueue makes decoding and callbacks run
                        // in the response collector, in arrival order.
                        mainScope.launch {
                            responseQueue.send(AsyncResponse(responseData, request.resultType, request.onComplete, request.onError))
                        }
                    } else {
                        // A reply with no data, or a request with no resultType, skips decoding
                        // and completes with nulls directly inside the transport callback.
                        request.onComplete?.invoke(null, null)
                    }
                }
            }

            if (isActive()) {
                transmit.invoke()
            } else {
                // UNDISPATCHED runs the block at once up to awaitCancellation, so the waiter is
                // registered before this method returns.
                workScope?.launch(start = CoroutineStart.UNDISPATCHED) {
                    // 等到工作作用域被取消时再发送.
                    try {
                        awaitCancellation()
                    } catch (e: Throwable) {
                        // transmit runs inside the catch, and then the cancellation is rethrown so
                        // the coroutine still ends as cancelled.
                        transmit.invoke()
                        throw e
                    }
                }
            }
        } catch (e: Exception) {
            // Only failures in encoding or in an immediate transmit reach here; a deferred
            // transmit runs in another coroutine.
            request.onError?.invoke(null, e.message)
        }
    }

    private suspend fun <T> dispatchResponse(response: AsyncResponse<T>) {
        try {
            // Bytes are checked as an error first; only when that yields null are they parsed as a
            // result.
            val errorData = decodeError(response.bytes)
            if (errorData != null) {
                response.onError?.invoke(errorData.exception?.code, errorData.exception?.description)
                return
            }
            val responseData = decodeResponse(response.bytes, response.resultType)
            response.onComplete?.invoke(responseData.first, responseData.second)
        } catch (e: Exception) {
            response.onError?.invoke(null, e.message)
        }
    }

    /**
     * Decoding and encoding run on Dispatchers.Default to keep that work off the main thread.
     */
    private suspend fun decodeError(data: ByteArray) = withContext(Dispatchers.Default) {
        data.toError()
    }

    private suspend fun <T> decodeResponse(data: ByteArray, resultType: Class<T>) = withContext(Dispatchers.Default) {
        val response = data.toResponse()
        response?.parseResult(resultType) to response?.extra
    }

    private suspend fun <T> encodeRequest(args: T, extra: Map<String, ByteArray>?) = withContext(Dispatchers.Default) {
        Request.create(args, extra)?.toByteArray()
    }

}
