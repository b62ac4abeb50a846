/*
 * Renders a template through the native engine: the library is loaded once, an error handler is
 * pushed onto EngineCallbackHub to buffer engine logs during the call, and the engine's result is
 * either returned or turned into an exception that carries those logs. The handler is popped in
 * finally, so the hub's stack stays balanced even when rendering throws.
 */
package com.bilibili.dynamicview2.internal.engine

import androidx.core.os.TraceCompat
import app.glue.BridgeLog
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.DynamicViewCoreConfiguration
import com.bilibili.dynamicview2.dyenginewrapper.DyEngineInterface
import com.bilibili.dynamicview2.dyenginewrapper.DyEngineRenderResult
import com.bilibili.dynamicview2.dyenginewrapper.RustLib
import com.bilibili.dynamicview2.template.DynamicTemplate
import okio.Buffer

// 动态模板引擎的入口
internal object DynamicEngine {
    /**
     * Set only after a successful load; later calls return at once.
     */
    private var engineLoaded = false
    /**
     * Once set, every later load attempt throws without retrying.
     */
    private var engineLoadFailed = false

    private fun loadEngineSo() {
        if (engineLoaded) {
            return
        } else {
            BridgeLog.info("loading engine so.")
        }

        if (engineLoadFailed) {
            throw RuntimeException("engine so load failed in last time.")
        } else {
            BridgeLog.info("loading engine so...")
        }

        try {
            // A configured loader replaces the default System.loadLibrary call.
            if (DynamicViewCoreConfiguration.engineSoLoader != null) {
                DynamicViewCoreConfiguration.engineSoLoader!!.invoke()
            } else {
                System.loadLibrary("dynamicengine")
            }

            engineLoaded = true
            BridgeLog.info("engine so loaded.")
        } catch (t: Throwable) {
            // Record the failure before rethrowing so the next render fails fast.
            engineLoadFailed = true
            throw t
        }
    }

    fun renderTemplate(
        dynamicContext: DynamicContext,
        engineContext: String,
        data: String,
        template: DynamicTemplate
    ): DyEngineRenderResult {
        // Closed in the outer finally, so the trace section ends on every path.
        TraceCompat.beginSection("DynamicEngineRender")

        try {
            loadEngineSo()
            val result: DyEngineRenderResult?

            val errorCache = Buffer()

            try {
                // 收集本次调用期间的引擎日志
                EngineCallbackHub.pushErrorHandler { s: String? ->
                    // 记录所有错误日志
                    errorCache.writeUtf8(s ?: "null")
                    errorCache.writeUtf8("\n")
                }

                // 调用引擎
                result =
                    engineInterface.generateNodeTree(
                        template.style + "_" + template.version,
                        template.template,
                        data,
                        engineContext
                    )

                // 判断和异常处理
                if (result == null || !result.result) {
                    // A null result and a false result flag both count as failure; the message
                    // joins the engine's error with every log line buffered during this call, one
                    // per line.
                    throw RuntimeException("Error: " + result?.error + ", Log: " + errorCache.readUtf8())
                }

                return result
            } finally {
                EngineCallbackHub.popErrorHandler()
            }
        } finally {
            TraceCompat.endSection()
        }
    }

    private val engineInterface: DyEngineInterface = RustLib.newDyEngineInterface()
}
