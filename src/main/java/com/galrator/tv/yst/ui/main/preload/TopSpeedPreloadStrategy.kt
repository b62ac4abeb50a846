/*
 * A PreloadStrategy for the top-speed page mode. Core warming, WebView pre-creation, URL
 * preloading and view reuse are each remote switches under topspeed keys, defaulting to true.
 * Waiting for the core is always off and abortWhenCoreNotReady is always true, as in the super
 * top-speed strategy. Each configured value is read once, on first access, and kept for this
 * instance.
 */
package com.galrator.tv.yst.ui.main.preload

import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.opd.app.bizcommon.hybridruntime.preload.PreloadStrategy

class TopSpeedPreloadStrategy : PreloadStrategy {

    private val lazyWarmCore = lazy {
        // Comparing with true makes a null result count as off.
        ConfigManager.ab()["topspeed_web_warm_core_enable", true] == true
    }

    //预渲染一个WebView
    private val lazyWebViewPreCreate = lazy {
        ConfigManager.ab()["topspeed_web_precreate_enable", true] == true
    }

    //预取url
    private val lazyUrlPreLoad = lazy {
        ConfigManager.ab()["topspeed_web_url_preload_enable", true] == true
    }

    //复用WebView
    private val lazyViewReuse = lazy {
        ConfigManager.ab()["topspeed_web_view_reuse_enable", true] == true
    }

    private val lazyExpiredInterval = lazy {
        // Only a missing key yields the default of 30.
        ConfigManager.config().get(
            "performance.topspeed_web_expired_interval"
        )?.toInt() ?: 30
    }

    //默认预热core
    override fun warmCore(): Boolean {
        return lazyWarmCore.value
    }

    //默认预渲染一个WebView
    override fun webViewPreCreate(): Boolean {
        return lazyWebViewPreCreate.value
    }

    //默认预读取Url
    override fun urlPreLoad(): Boolean {
        return lazyUrlPreLoad.value
    }

    //默认复用WebView
    override fun viewReuse(): Boolean {
        return lazyViewReuse.value
    }

    //默认不等待广核好了再读H5网页，核心没好我先读取H5网页。
    override fun awaitCoreReady(): Boolean {
        return false
    }

    /**
     * Always true here, unlike CommonWebPreloadStrategy, where this can be switched off by config.
     */
    override fun abortWhenCoreNotReady(): Boolean {
        return true
    }

    override fun expiredInterval(): Int = lazyExpiredInterval.value
}
