/*
 * A PreloadStrategy for the fastest page mode. Only core warming and WebView pre-creation are
 * remote switches, both on by default. URL preloading, view reuse and waiting for the core are
 * always off, and abortWhenCoreNotReady is always true. Switch values and the expiry interval are
 * read once, on first use.
 */
package com.galrator.tv.yst.ui.main.preload

import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.opd.app.bizcommon.hybridruntime.preload.PreloadStrategy

class SuperTopSpeedPreloadStrategy : PreloadStrategy {

    private val lazyWarmCore = lazy {
        ConfigManager.ab()["supertopspeed_web_warm_core_enable", true] == true
    }
    private val lazyWebViewPreCreate = lazy {
        ConfigManager.ab()["supertopspeed_web_precreate_enable", true] == true
    }

    private val lazyExpiredInterval = lazy {
        // Falls back to 30 only when the key is absent.
        ConfigManager.config().get(
            "performance.supertopspeed_web_expired_interval"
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

    //默认不预读取Url
    override fun urlPreLoad(): Boolean {
        return false
    }

    //默认不复用WebView
    override fun viewReuse(): Boolean {
        return false
    }

    //默认不等待广核好了再读H5网页，核心没好我先读取H5网页。
    override fun awaitCoreReady(): Boolean {
        return false
    }

    /**
     * Fixed at true, so this strategy never makes the choice configurable.
     */
    override fun abortWhenCoreNotReady(): Boolean {
        return true
    }

    override fun expiredInterval(): Int = lazyExpiredInterval.value
}
