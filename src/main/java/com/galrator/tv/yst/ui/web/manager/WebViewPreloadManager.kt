package com.galrator.tv.yst.ui.web.manager

import com.galrator.yst.performanceinspector.StartupPreloader

/**
 * Preloading of the web pages the home page may open: the switch, and the warm-up run when the
 * home page is idle.
 */
object WebViewPreloadManager {

    /**
     * The A/B switch "webview_preloading_mode", read once per process; null when unset.
     */
    fun getPreloadMode(): Boolean? = WebViewManager.getPreloadingMode()

    /**
     * Initialises the hybrid web runtime and preloads the front-end configurations (at once, or
     * when idle on a top-speed start, as the config says).
     */
    fun preload() {
        WebViewManager.initKFCHybridV2()
        StartupPreloader.preloadWebResourcesWhenAllowed()
    }
}
