/*
 * Supplies the hybrid runtime's web preload policy by answering each PreloadStrategy query with a
 * remote config or A/B flag value. Each override forwards to a private getter that reads a lazy
 * holder. Each key is therefore fetched from ConfigManager only on its first query, and the result
 * is kept for the life of this instance, so later config changes are not seen by it.
 */
package com.galrator.tv.yst.ui.main.preload

import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.opd.app.bizcommon.hybridruntime.preload.PreloadStrategy

class CommonPreloadStrategy : PreloadStrategy {

    private val expiredIntervalValue = lazy {
        // The string config value is converted with toInt(). When the key is absent, the interval
        // is 30.
        ConfigManager.config()["performance.common_web_expired_interval"]?.toInt() ?: 30
    }

    private val warmCoreValue = lazy {
        // The second argument is the default used when the flag is unset. Comparing with true
        // turns any non-true result into false.
        ConfigManager.ab()["common_web_warm_core_enable", true] == true
    }

    private val webViewPreCreateValue = lazy {
        ConfigManager.ab()["common_web_precreate_enable", true] == true
    }

    private val urlPreLoadValue = lazy {
        ConfigManager.ab()["common_web_url_preload_enable", true] == true
    }

    private val viewReuseValue = lazy {
        ConfigManager.ab()["common_web_view_reuse_enable", true] == true
    }

    private val awaitCoreReadyValue = lazy {
        ConfigManager.ab()["common_web_view_await_core_ready_enable", true] == true
    }

    private val abortWhenCoreNotReadyValue = lazy {
        // This flag is read separately from the await-core flag; how the two combine is left to
        // the runtime that calls these overrides.
        ConfigManager.ab()["common_web_view_abort_when_core_not_ready", true] == true
    }

    /**
     * core 未就绪时是否取消当前任务
     */
    private fun isAbortWhenCoreNotReadyEnabled() = abortWhenCoreNotReadyValue.value

    /**
     * core 未就绪时是否等待
     */
    private fun isAwaitCoreReadyEnabled() = awaitCoreReadyValue.value

    /**
     * 过期间隔时长，未配置时为 30
     */
    private fun getExpiredInterval() = expiredIntervalValue.value

    /**
     * 是否预创建 WebView
     */
    private fun isWebViewPreCreateEnabled() = webViewPreCreateValue.value

    /**
     * 是否预加载 url
     */
    private fun isUrlPreLoadEnabled() = urlPreLoadValue.value

    /**
     * 是否复用 WebView
     */
    private fun isViewReuseEnabled() = viewReuseValue.value

    /**
     * 是否预热 webView core
     */
    private fun isWarmCoreEnabled() = warmCoreValue.value

    override fun abortWhenCoreNotReady(): Boolean {
        return isAbortWhenCoreNotReadyEnabled()
    }

    override fun awaitCoreReady(): Boolean {
        return isAwaitCoreReadyEnabled()
    }

    /**
     * Returns the cached interval, for example 30 when the key was missing on first read.
     */
    override fun expiredInterval(): Int {
        return getExpiredInterval()
    }

    override fun urlPreLoad(): Boolean {
        return isUrlPreLoadEnabled()
    }

    override fun viewReuse(): Boolean {
        return isViewReuseEnabled()
    }

    override fun warmCore(): Boolean {
        return isWarmCoreEnabled()
    }

    override fun webViewPreCreate(): Boolean {
        return isWebViewPreCreateEnabled()
    }
}
