/*
 * Routes callbacks from one native engine interface to the handlers pushed most recently, and
 * registers that callback once, when the object is first accessed. Log lines go to the top
 * measurer, else to the top log listener, else to the debug logger, and size requests go to the
 * top measurer. Each push needs a matching pop, since pop on an empty stack throws.
 */
package com.bilibili.dynamicview2.internal.engine

import app.core.ErrorLogger
import app.core.LayoutMeasurer
import com.bilibili.dynamicview2.dyenginewrapper.DyEngineCallback
import com.bilibili.dynamicview2.dyenginewrapper.RustLib
import okio.Buffer
import java.util.Deque

internal object EngineHooks{
    /**
     * Push and pop both work on the head, so nested callers are served innermost first.
     */
    private val measureCallbacks: Deque<LayoutMeasurer> = java.util.ArrayDeque()
    private val logListeners: Deque<(String?) -> Unit> = java.util.ArrayDeque()

    fun popMeasureCallback() {
        measureCallbacks.pop()
    }

    fun popLogListener() {
        logListeners.pop()
    }

    init {
        RustLib.newDyEngineInterface().setEngineCallback(object : DyEngineCallback {
            override fun engineLog(log: String?) {
                val iteratorLog = measureCallbacks.peekFirst()
                if (iteratorLog != null) {
                    iteratorLog.logMessage(log)
                    return
                }

                val iteratorValue = logListeners.peekFirst()
                if (iteratorValue != null) {
                    iteratorValue.invoke(log)
                    return
                }

                ErrorLogger.debug("UnrecognizedEngineError: $log");
            }

            override fun measureSizeById(width: Float, height: Float, measureId: Long): String {
                // Reading first throws when no measurer is pushed, so one must be on the stack
                // while the engine measures. Elements that print as 120 and 40 come back as
                // "120|40".
                val sizes = measureCallbacks.first.measureSizeById(width, height, measureId)
                // Encodes the measured size as "width|height".
                return Buffer()
                    .writeUtf8(sizes.get(0).toString())
                    .writeUtf8CodePoint('|'.code)
                    .writeUtf8(sizes.get(1).toString())
                    .readUtf8()
            }

            override fun measureSize(width: Float, height: Float, node: String?): String {
                throw AssertionError()
            }
        })
    }

    fun pushMeasureCallback(callback: LayoutMeasurer) {
        measureCallbacks.push(callback)
    }

    fun pushLogListener(callback: (String?) -> Unit) {
        logListeners.push(callback)
    }
}
