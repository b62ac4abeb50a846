/*
 * Routes callbacks from the native engine to whichever measurer or error handler is on top of two
 * stacks. The init block registers one engine callback. Callers push a NodeMeasurer or an error
 * handler before engine work and must pop it afterwards, so nested calls see the innermost one.
 */
package com.bilibili.dynamicview2.internal.engine

import app.glue.BridgeLog
import app.glue.NodeMeasurer
import com.bilibili.dynamicview2.dyenginewrapper.DyEngineCallback
import com.bilibili.dynamicview2.dyenginewrapper.RustLib
import okio.Buffer
import java.util.ArrayDeque

internal object EngineCallbackHub {
    init {
        // 向引擎注册回调
        RustLib.newDyEngineInterface()
            .setEngineCallback(object : DyEngineCallback {
                override fun measureSizeById(
                    width: Float,
                    height: Float,
                    measureId: Long
                ): String {
                    return try {
                        // first throws NoSuchElementException when no measurer has been pushed.
                        val currentCallback = callbackStack.first
                        val size = currentCallback.measureSizeById(width, height, measureId)
                        // The engine receives the two measured values as one string joined by '|',
                        // in the form "w|h".
                        Buffer().apply {
                            writeUtf8(size[0].toString())
                            writeUtf8CodePoint('|'.code)
                            writeUtf8(size[1].toString())
                        }.readUtf8()
                    } catch (t: Throwable) {
                        throw t
                    }
                }

                override fun measureSize(width: Float, height: Float, node: String?): String {
                    // Any call on this path fails with an AssertionError.
                    throw AssertionError()
                }

                override fun engineLog(log: String?) {
                    // Logs go to the top measurer first, then to the top error handler, and
                    // otherwise to a warning.
                    val currentCallback = callbackStack.peekFirst()
                    if (currentCallback != null) {
                        currentCallback.onEngineLog(log)
                        return
                    }

                    val handleError = errorHandlerStack.peekFirst()
                    if (handleError != null) {
                        handleError(log)
                        return
                    }

                    // 否则，当成一般错误处理
                    BridgeLog.warn("UnrecognizedEngineError: $log")
                }
            })
    }

    fun pushCallback(callback: NodeMeasurer) {
        callbackStack.push(callback)
    }

    fun popCallback() {
        // pop throws on an empty stack, so each pop must follow a matching push.
        callbackStack.pop()
    }

    fun pushErrorHandler(callback: (String?) -> Unit) {
        errorHandlerStack.push(callback)
    }

    fun popErrorHandler() {
        errorHandlerStack.pop()
    }

    private val callbackStack = ArrayDeque<NodeMeasurer>()
    private val errorHandlerStack = ArrayDeque<(String?) -> Unit>()
}
