/*
 * Decides from a local lab setting and remote config whether speed playback is offered in the
 * player menu, and reads the H5 blacklist flag.
 */
package com.galrator.tv.yst.player.menu

import android.os.Build
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.player.base.PlayerParamsHelper
import com.galrator.tv.yst.preference.TvPreferenceHelper

object  MenuUtil{
    /**
     * Requires isSpeedPlayAllow first. Play type 1 also needs Android 6.0 (API 23) or later and
     * enable_speed_sys, which defaults to true; any other play type passes.
     */
    fun isDeviceSpeedCapable(): Boolean {
        //首先必须返回true
        if (!isSpeedPlayAllow()) return false
        // 该播放类型下还需系统版本不低于6.0且开关打开
        if (PlayerParamsHelper.getPlayType() == 1) {
            return if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) false else BLConfigManager.getBoolean("enable_speed_sys", true)
        }
        return true
    }

    fun isSpeedPlayAllow(): Boolean {

        val tvPreferenceHelper_labSpeed = TvPreferenceHelper.getLabSpeedState(FoundationAlias.getFapp())
        // A stored lab value overrides config: -1 means unset, 1 allows and any other value
        // denies.
        if (tvPreferenceHelper_labSpeed !=-1 ) {
            return tvPreferenceHelper_labSpeed == 1
        }

        return BLConfigManager.getBoolean("enable_player_speed", true)
    }

    /**
     * The config flag is inverted: with the default of true this returns false, and only an
     * explicit false makes it true.
     */
    fun isInH5BlackList(): Boolean {
        return !BLConfigManager.getBoolean("h5_black_list", true)
    }
}
