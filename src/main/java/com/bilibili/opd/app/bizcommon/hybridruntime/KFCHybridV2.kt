package com.bilibili.opd.app.bizcommon.hybridruntime

import android.webkit.WebView
import com.bilibili.app.comm.bh.profiler.WebViewBootstrapMonitor
import com.bilibili.opd.app.bizcommon.hybridruntime.web.WebLog

/**
 * Entry of the hybrid (web) runtime: each named module ("default", ...) is set up once with its
 * [Configuration]; web containers read it back through [getConfiguration].
 */
object KFCHybridV2 {

    private val configurations = HashMap<String, Configuration>()

    /**
     * @throws IllegalArgumentException for a blank module name
     * @throws IllegalStateException when the module was already set up
     */
    @JvmStatic
    fun init(module: String, configuration: Configuration) {
        require(module.isNotBlank()) { "KFCHybridV2 module name must not be blank" }
        synchronized(configurations) {
            check(!configurations.containsKey(module)) { "KFCHybridV2 module $module is already initialized" }
            WebViewBootstrapMonitor.onHybridInitStart()
            configurations[module] = configuration
            if (configuration.isDebug) {
                WebView.setWebContentsDebuggingEnabled(true)
            }
            WebViewBootstrapMonitor.onHybridInitEnd()
        }
        WebLog.d("KFCHybridV2", "init module:$module debug:${configuration.isDebug}")
    }

    @JvmStatic
    fun isInitialized(module: String): Boolean = synchronized(configurations) { configurations.containsKey(module) }

    /** The module's configuration, or null before [init]. */
    @JvmStatic
    fun getConfiguration(module: String): Configuration? = synchronized(configurations) { configurations[module] }

    /** Whether the module runs in debug mode (web contents can be inspected). */
    @JvmStatic
    fun isDebug(module: String): Boolean = getConfiguration(module)?.isDebug == true

    class Configuration private constructor() {
        var isDebug: Boolean = false
            private set

        fun debug(debug: Boolean): Configuration = apply { isDebug = debug }

        companion object {
            @JvmStatic
            fun create(): Configuration = Configuration()
        }
    }
}
