package com.galrator.tv.yst.ui.gray

import com.bilibili.lib.config.BLConfigManager

/**
 * The gray (black-and-white) mode of the emergency plan: the remote switch "is_black_white"
 * (EmergencyPlan.isGray) that AppConfigManager.setGray reads too.
 */
class GrayConfig private constructor() {

    /**
     * The observer hears when the remote config has been fetched, as AppConfigManager's own
     * subscribers do.
     */
    fun register(observer: RemoteConfigObserver) {
        AppConfigManager.subscribe(observer)
    }

    companion object {
        @JvmStatic
        val instance: GrayConfig by lazy { GrayConfig() }

        @JvmStatic
        fun isEnabled(): Boolean = BLConfigManager.getBooleanLatency("is_black_white", false)
    }
}

typealias GrayModeConfig = GrayConfig
