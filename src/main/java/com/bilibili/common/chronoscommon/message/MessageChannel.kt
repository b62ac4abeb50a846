/*
 * Encodes input and extra parts with Request.create and passes them to a ByteTransformer, decoding
 * replies as an Error first and a Response otherwise. Async loads and saves made before
 * setEnabled(true) wait in pending and run in order once the channel is enabled. Every operation
 * locks on the instance.
 */
package com.bilibili.common.chronoscommon.message

import app.core.ByteTransformer
import app.core.ModelCache

class MessageChannel(private var transport: ByteTransformer?) : ModelCache {

    // Requests queued while the channel is not enabled yet.
    private val pending = mutableListOf<() -> Unit>()
    /**
     * Starts false, and only setEnabled changes it.
     */
    private var ready: Boolean = false

    private fun flushPending() {
        pending.forEach {
            it.invoke()
        }
        pending.clear()
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T, U> loadAsync(input: T, extra: Map<String, ByteArray>?, resultType: Class<U>, result: ((U?, Map<String, ByteArray>?) -> Unit)?, error: ((Int?, String?) -> Unit)?) {
        synchronized(this) {
            val bytes = Request.create(input, extra)
                ?.toByteArray()
            // Input that cannot be encoded reports code -7000 with no message, without touching
            // the transport.
            if (bytes == null) {
                error?.invoke(-7000, null)
                return
            }

            // A null reply calls neither callback.
            val onResult = { b: ByteArray? ->
                if (b != null) {
                    val e = b.toError()
                    if (e != null) {
                        error?.invoke(e.exception?.code, e.exception?.description)
                    } else {
                        val resp = b.toResponse()
                        result?.invoke(resp?.parseResult(resultType), resp?.extra)
                    }
                }
            }
            // The transport is read when the task runs, so after release any queued task does
            // nothing.
            val task: () -> Unit = {
                transport?.processAsync(bytes, onResult)
            }
            if (isReady()) {
                task.invoke()
            } else {
                pending.add(task)
            }
        }
    }

    override fun <T> save(input: T, extra: Map<String, ByteArray>?) {
        synchronized(this) {
            // Input that cannot be encoded is dropped silently, and no reply callback is passed to
            // the transport.
            val bytes = Request.create(input, extra)
                ?.toByteArray()
                ?: return
            val task: () -> Unit = {
                transport?.processAsync(bytes, null)
            }
            if (isReady()) {
                task.invoke()
            } else {
                pending.add(task)
            }
        }
    }

    fun isReady() = ready

    override fun setEnabled(enabled: Boolean) {
        synchronized(this) {
            // Enabling flushes the queue before ready flips. Disabling makes new calls queue
            // again.
            if (enabled != ready) {
                if (enabled) {
                    flushPending()
                }
                ready = enabled
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun <T, U> loadSync(input: T, extra: Map<String, ByteArray>?, resultType: Class<U>, timeout: Float): Pair<U?, Map<String, ByteArray>?>? {
        synchronized(this) {
            val bytes = Request.create(input, extra)
                ?.toByteArray() ?: return null
            // The lock is held during this blocking transform, so other calls on the channel wait
            // until it returns.
            val result = transport?.transform(bytes, timeout)
                ?: return null
            // Unlike loadAsync, an Error reply yields null, and its code and description are
            // dropped.
            val err = result.toError()
            if (err != null) {
                return null
            }
            val resp = result.toResponse()
            return resp?.parseResult<U>(resultType) to resp?.extra
        }
    }

    override fun release() {
        synchronized(this) {
            // Queued tasks are dropped without running.
            pending.clear()
            transport = null
        }
    }
}
