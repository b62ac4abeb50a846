/*
 * Exposes three web-page experiment switches, each computed once on first access and then cached
 * for the process. Every switch is off while either top-speed mode is active; otherwise it follows
 * its AB config key, which defaults to on.
 */
package com.galrator.tv.yst.ui.web

import com.bilibili.lib.blconfig.ConfigManager
import com.galrator.tv.yst.support.TopSpeedHelper

object WebFeatureFlags {
    // 超极速实验的配置
    private val isTopSpeedOff by lazy {
        // Because this is lazy, a later change in top-speed state is not seen once the value has
        // been read.
        !TopSpeedHelper.isSuperSpeedTakeEffect() && !TopSpeedHelper.isTopSpeed()
    }

    // 实验开关配置
    private val isLoadUrlImmediately by lazy {
        // The == true comparison turns a null config result into false.
        isTopSpeedOff && ConfigManager.ab().get("common_web_load_url_immediately_enable", true) == true
    }

    private val isCreateByCoroutines by lazy {
        isTopSpeedOff && ConfigManager.ab().get("common_web_create_by_coroutines_enable", true) == true
    }

    private val isPreloadUrlOnHomeTab by lazy {
        isTopSpeedOff && ConfigManager.ab().get("common_web_preload_url_on_home_tab_enable", true) == true
    }

    fun isLoadUrlImmediatelyEnabled() = isLoadUrlImmediately

    fun isCreateByCoroutinesEnabled() = isCreateByCoroutines

    fun isPreloadUrlOnHomeTabEnabled() = isPreloadUrlOnHomeTab

}
