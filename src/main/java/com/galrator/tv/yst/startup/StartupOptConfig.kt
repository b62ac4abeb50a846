/*
 * Holds the startup feature switches, each read once from BLConfigManager on first use and then
 * cached for the rest of the process. Every switch except the feed one defaults to true when the
 * key is absent. The feed switch comes instead from a JSON string under "common_ab_res" and falls
 * back to false. Callers only see the public getters; the lazy backing values decide when the
 * config is actually read.
 */
package com.galrator.tv.yst.startup

import com.alibaba.fastjson.JSON
import com.bilibili.lib.config.BLConfigManager
import tv.danmaku.android.log.BLog

/**
 * TV 端启动态相关配置
 */
object StartupOptConfig {

    @JvmStatic
    fun enableLifecycleOpt(): Boolean {
        return enableLifecycleOptValue
    }

    /**
     * The value is fixed on the first call, so a config change after that is not seen until the
     * process restarts.
     */
    private val enableLifecycleOptValue: Boolean by lazy {
        BLConfigManager.getBoolean("enable_lifecycle_startup_opt", true)
    }

    fun enableSplashOpt(): Boolean {
        return enableSplashOptValue
    }

    private val enableSplashOptValue: Boolean by lazy {
        BLConfigManager.getBoolean("enable_splash_startup_opt", true)
    }

    fun enableSplashPreload(): Boolean {
        return enableSplashPreloadOptValue
    }

    private val enableSplashPreloadOptValue: Boolean by lazy {
        BLConfigManager.getBoolean("enable_splash_drawable_preload", true)
    }

    fun enableDexOpt(): Boolean {
        return enableDexOptValue
    }

    private val enableDexOptValue: Boolean by lazy {
        BLConfigManager.getBoolean("enable_dex_opt", true)
    }

    fun enableFeedOpt(): Boolean {
        return enableFeedOptValue
    }

    private val enableFeedOptValue: Boolean by lazy {
        // Any failure while fetching or parsing the JSON is logged and turns into false, so a
        // malformed payload cannot throw out of enableFeedOpt.
        try {
            val abConfig = JSON.parseObject(
                BLConfigManager.getStringLatency(
                    "common_ab_res"
                )
            )
            // Both a null parse result and a missing key give false, because fastjson's
            // getBooleanValue returns false for absent keys.
            abConfig?.getBooleanValue("startup_feed_opt_enable") ?: false
        } catch (e: Exception) {
            BLog.e("enableFeedOpt e $e")
            false
        }
    }

    fun enableRegionOpt(): Boolean {
        return enableRegionOptValue
    }

    private val enableRegionOptValue: Boolean by lazy {
        BLConfigManager.getBoolean("enable_region_opt", true)
    }

    fun enableMainTabOpt(): Boolean {
        return enableMainTabOptValue
    }

    private val enableMainTabOptValue: Boolean by lazy {
        BLConfigManager.getBoolean("enable_main_tab_opt_v2", true)
    }
}
