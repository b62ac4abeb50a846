/*
 * Decodes incoming request bytes, looks up the handler registered under the request's method name,
 * and answers through the callback with Response or Error bytes. Methods with no handler go to the
 * fallback when one is set. Exceptions thrown while dispatching are logged, tracked on a posted
 * task, and answered with code -7000.
 */
package com.bilibili.common.chronoscommon.message

import app.core.AnnotationUtils
import app.core.ChronosLogger
import app.core.MediaDataSource
import app.core.StackTraceFormatter
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.neuron.api.Neurons

open class MessageDispatcher(private var host: MediaDataSource?) {

    /**
     * Keyed by the annotation value of each registered type, so each name holds one handler.
     */
    private val handlers = mutableMapOf<String, MethodHandler<Any>>()
    /**
     * Receives the raw request bytes for methods that have no handler. When it is null, the reply
     * is code -6001.
     */
    private var fallbackHandler: ((ByteArray, (ByteArray) -> Unit) -> Unit)? = null

    fun dispatch(bytes: ByteArray, callback: (ByteArray) -> Unit) {
        try {
            val request = bytes.toRequest()
            if (request == null) {
                callback(
                    Error.create(-6000)
                        .toByteArray(),
                )
                return
            }
            val methodHandler = handlers[request.method]
            if (methodHandler == null) {
                if (fallbackHandler != null) {
                    fallbackHandler?.invoke(bytes, callback)
                } else {
                    callback(
                        Error.create(-6001)
                            .toByteArray(),
                    )
                }
                return
            }
            // Args are parsed with the handler's own type. A null Response encodes as an empty
            // array, and a null error code becomes -7000.
            methodHandler.invoker(
                host,
                methodHandler.type,
                request.parseArgs(methodHandler.type),
                request.extra,
                { result, extra ->
                    callback(Response.create(result, extra)?.toByteArray() ?: ByteArray(0))
                },
                { code, message ->
                    callback(
                        Error.create(code ?: -7000, message)
                            .toByteArray(),
                    )
                },
            )
        } catch (e: Exception) {
            // Only exceptions thrown synchronously inside dispatch reach this block. Failures in
            // work the handler runs later on other threads do not.
            val trace = StackTraceFormatter.formatException(e)
            val message = e.message
            ChronosLogger.error("Dispatcher", "dispatch exception: $e, $message")
            ChronosLogger.error("Dispatcher", trace)
            // Tracking is posted through HandlerThreads instead of running inline.
            HandlerThreads.post(1) {
                trackException(trace, message)
            }
            callback(
                Error.create(-7000, e.message)
                    .toByteArray(),
            )
        }
    }

    /**
     * Drops every handler, the fallback and the host, so later dispatches answer -6001.
     */
    open fun reset() {
        handlers.clear()
        fallbackHandler = null
        host = null
    }

    // Registers the handler for the method name declared on the type, or removes it when the handler is null.
    @Suppress("UNCHECKED_CAST")
    fun <T> register(type: Class<T>, handler: ((MediaDataSource?, Class<T>, T?, Map<String, ByteArray>?, (Any?, Map<String, ByteArray>?) -> Unit, (Int?, String?) -> Unit) -> Unit)?) {
        // A type with no annotation value is ignored. Registering a name again replaces its
        // previous handler.
        val methodType = AnnotationUtils.getAnnotationValue(type) ?: return
        if (handler == null) {
            handlers.remove(methodType)
        } else {
            handlers[methodType] = MethodHandler(
                type,
                handler,
            ) as MethodHandler<Any>
        }
    }


    protected fun getHost() = host


    companion object {

        private fun trackException(trace: String, message: String?) {
            Neurons.trackT(false, "chronos.native.dispatcher.exception", mapOf("trace" to trace, "message" to message.orEmpty()))
        }
    }
}
