/*
 * Bridges a ModelCache to a ByteTransformer. Requests are encoded to bytes and sent to the
 * transport, either blocking or with a callback, and replies are checked for errors and decoded
 * into a result plus extra headers. Encoding and decoding run on Dispatchers.Default, and
 * callbacks fire from mainScope. While paused is false, async sends wait as coroutines in
 * workScope and all go out when setEnabled cancels that scope; while paused is true they are sent
 * at once.
 */
package com.bilibili.common.chronoscommon.message

import app.core.ByteTransformer
import app.core.ModelCache
import kotlinx.coroutines.*

class MessageChannel2(private var transport: ByteTransformer?) : ModelCache {

    /**
     * 为 false 时不立即发送消息, 也不丢弃, 而是等到 workScope 被取消 (切换状态) 时再补发
     */
    private var paused = false

    private val mainScope = MainScope()

    // Holds waiting sends and is null while paused; its SupervisorJob keeps one failing child from
    // cancelling the others.
    private var workScope: CoroutineScope? = CoroutineScope(mainScope.coroutineContext + SupervisorJob())

    override fun setEnabled(enabled: Boolean) {
        // Repeating the current state does nothing, so waiting sends go out only on a real change;
        // note that setEnabled(true) makes paused true.
        if (paused == enabled) return

        if (enabled) {
            // Cancelling runs the finally block of every waiting coroutine, which sends its queued
            // message.
            workScope?.cancel()

            workScope = null
        } else {
            workScope?.cancel()

            // The old scope was cancelled and cannot take new children, so a fresh one collects
            // sends from now on.
            workScope = CoroutineScope(mainScope.coroutineContext + SupervisorJob())
        }

        paused = enabled
    }

    override fun <T, U> loadSync(
        o: T,
        headers: Map<String, ByteArray>?,
        resultType: Class<U>,
        timeout: Float
    ): Pair<U?, Map<String, ByteArray>?>? {
        val requestData = Request.create(o, headers)?.toByteArray() ?: return null
        // Blocks for up to timeout; a missing transport or null reply gives null.
        val reply = transport?.transform(requestData, timeout) ?: return null

        // null if it is not error
        reply.toError()?.let { return null }
        val response = reply.toResponse()
        // Either half can be null when the reply does not decode.
        return Pair(response?.parseResult(resultType), response?.extra)

    }

    override fun release() {
        transport = null
        // Parked sends that are flushed later find transport null and do nothing.
        mainScope.cancel()
    }

    private suspend fun checkErrorOnIo(bytes: ByteArray) = withContext(Dispatchers.Default) {
        bytes.toError()
    }

    private suspend fun <T> decodeOnIo(bytes: ByteArray, resultType: Class<T>) =
        withContext(Dispatchers.Default) {
            // An undecodable reply gives Pair(null, null) rather than null, so the destructuring
            // in loadAsync always succeeds.
            bytes.toResponse()?.let { it.parseResult(resultType) to it.extra } ?: null to null
        }

    private suspend fun <T> encodeOnIo(o: T, headers: Map<String, ByteArray>?) = withContext(Dispatchers.Default) {
        Request.create(o, headers)?.toByteArray()
    }

    override fun <T, U> loadAsync(
        o: T,
        headers: Map<String, ByteArray>?,
        resultType: Class<U>,
        onComplete: ((U?, Map<String, ByteArray>?) -> Unit)?,
        onError: ((Int?, String?) -> Unit)?
    ) {

        // A null reply completes with (null, null) on the transport's calling thread and skips
        // onError.
        val onResponseBytes: (ByteArray?) -> Unit = onResponseBytes@{ responseBytes ->
            val bytes = responseBytes ?: run {
                onComplete?.invoke(null, null)
                return@onResponseBytes
            }

            mainScope.launch {
                val error = checkErrorOnIo(bytes)
                error?.let {
                    onError?.invoke(error.exception?.code, error.exception?.description)
                    return@launch
                }

                val (response, extra) = decodeOnIo(bytes, resultType)

                onComplete?.invoke(response, extra)
            }
        }

        mainScope.launch {
            // If encoding fails, neither callback is ever invoked.
            val requestData = encodeOnIo(o, headers) ?: return@launch
            val process = { transport?.processAsync(requestData, onResponseBytes) }

            if (!isPaused()) {
                workScope?.launch {
                    try {
                        // Suspends until workScope is cancelled; the finally block then does the
                        // send, so nothing is dropped.
                        awaitCancellation()
                    } finally {
                        process()
                    }
                }
            } else {
                process()
            }
        }
    }

    override fun <T> save(o: T, headers: Map<String, ByteArray>?) {
        mainScope.launch {
            val data = encodeOnIo(o, headers) ?: return@launch

            if (!isPaused()) {
                workScope?.launch {
                    try {
                        awaitCancellation()
                    } finally {
                        transport?.processAsync(data, null)
                    }
                }
            } else {
                // Fire-and-forget, with no reply callback.
                transport?.processAsync(data, null)
            }
        }
    }

    fun isPaused() = paused
}
