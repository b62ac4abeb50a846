/*
 * Answers PreloadStrategy questions for ordinary web pages from remote configuration. Each switch
 * is read from the ab config under its own key with a default of true. The expiry interval comes
 * from the general config and falls back to 30. Because each value sits in a lazy, it is read on
 * first use and then stays fixed for the life of this instance, even if the remote config changes
 * later.
 */
package com.galrator.tv.yst.ui.main.preload

import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.opd.app.bizcommon.hybridruntime.preload.PreloadStrategy

class CommonWebPreloadStrategy : PreloadStrategy {

    private val lazyWarmCore = lazy {
        // Comparing with true makes a null or non-true result count as off.
        ConfigManager.ab()["common_web_warm_core_enable", true] == true
    }
    private val lazyWebViewPreCreate = lazy {
        ConfigManager.ab()["common_web_precreate_enable", true] == true
    }
    private val lazyUrlPreLoad = lazy {
        ConfigManager.ab()["common_web_url_preload_enable", true] == true
    }
    private val lazyViewReuse = lazy {
        ConfigManager.ab()["common_web_view_reuse_enable", true] == true
    }
    private val lazyAwaitCoreReady = lazy {
        ConfigManager.ab()["common_web_view_await_core_ready_enable", true] == true
    }
    private val lazyAbortWhenCoreNotReady = lazy {
        ConfigManager.ab()["common_web_view_abort_when_core_not_ready", true] == true
    }
    private val lazyExpiredInterval = lazy {
        // Only a missing key yields 30. A present value is parsed with toInt.
        ConfigManager.config().get(
            "performance.common_web_expired_interval"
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

    /**
     * Unlike the top-speed strategies, waiting for the core here is configurable and on by
     * default.
     */
    override fun awaitCoreReady(): Boolean {
        return lazyAwaitCoreReady.value
    }

    /**
     * Configurable and on by default, while the top-speed strategies hard-code true.
     */
    override fun abortWhenCoreNotReady(): Boolean {
        return lazyAbortWhenCoreNotReady.value
    }

    override fun expiredInterval(): Int = lazyExpiredInterval.value
}
