/*
 * Renders a dynamic-view template into a node tree through a native engine, whose shared library
 * is loaded lazily on the first render. render first makes sure the library is loaded. It then
 * pushes a log listener that gathers engine log lines into a buffer, calls generateNodeTree, and
 * pops the listener whatever the outcome. A null or unsuccessful result becomes an exception that
 * carries the engine error and the gathered log. The whole call runs inside one trace section, so
 * the section closes even when loading or rendering throws.
 */
package app.core

import androidx.core.os.TraceCompat
import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.DynamicViewCoreConfiguration
import com.bilibili.dynamicview2.dyenginewrapper.DyEngineInterface
import com.bilibili.dynamicview2.dyenginewrapper.DyEngineRenderResult
import com.bilibili.dynamicview2.dyenginewrapper.RustLib
import com.bilibili.dynamicview2.internal.engine.EngineHooks
import com.bilibili.dynamicview2.template.DynamicTemplate
import okio.Buffer

internal object DynamicEngineRenderer {
    private val engine: DyEngineInterface = RustLib.newDyEngineInterface()

    /**
     * Once set, every later render throws at once instead of trying to load the library again.
     */
    private var engineLoadFailed: Boolean = false
    private var engineLoaded: Boolean = false

    private fun loadEngineSo() {
        if (engineLoaded) {
            return
        }
        DynamicViewLog.debug("loading engine so.")
        if (engineLoadFailed) {
            throw RuntimeException(
                "engine so load failed in last time."
            )
        }
        DynamicViewLog.debug("loading engine so...")
        try {
            // A configured loader replaces the default System.loadLibrary call.
            val engineSoLoader = DynamicViewCoreConfiguration.engineSoLoader
            if (engineSoLoader != null) {
                engineSoLoader()
            } else {
                System.loadLibrary("dynamicengine")
            }
            engineLoaded = true
            DynamicViewLog.debug("engine so loaded.")
        } catch (e: Throwable) {
            // Recorded before rethrowing, so the next render fails fast through the check above.
            engineLoadFailed = true
            throw e
        }
    }

    /**
     * A null line is written as the text null, so each log entry still ends with its own newline.
     */
    private fun Buffer.writeLine(str: String?) {
        writeUtf8(str ?: "null")
        writeUtf8("\n")
    }

    fun render(
        dynamicContext: DynamicContext,
        engineContext: String,
        data: String,
        template: DynamicTemplate
    ): DyEngineRenderResult {
        TraceCompat.beginSection("DynamicEngineRender")
        try {
            loadEngineSo()
            val log = Buffer()
            // The push and pop calls come in pairs, so the log listener lives exactly as long as
            // this render.
            EngineHooks.pushLogListener { log.writeLine(it) }
            val renderResult = try {
                // The template is identified by style and version joined with an underscore; style
                // a and version 2 give a_2.
                val result = engine.generateNodeTree(
                    template.style + "_" + template.version,
                    template.template,
                    data,
                    engineContext
                )
                if (result == null || !result.result) {
                    throw RuntimeException(
                        "Error: ${result?.error}, Log: ${log.readUtf8()}"
                    )
                }
                result
            } finally {
                // Popped in finally, so the listener is removed even when the engine or the result
                // check throws.
                EngineHooks.popLogListener()
            }
            return renderResult
        } finally {
            TraceCompat.endSection()
        }
    }
}
