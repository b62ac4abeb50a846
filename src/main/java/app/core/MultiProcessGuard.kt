/*
 * Decides whether multi-process mode should be turned off. It checks a fixed list of device models
 * first, then a remote config flag combined with the top-speed mode check.
 */
package app.core

import com.bilibili.api.BiliConfig
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blconfig.get
import com.galrator.tv.yst.support.TopSpeedHelper
import tv.danmaku.android.log.BLog

object MultiProcessGuard {
    private val disabledModels = arrayOf(
        "Selnolix Android TV 628",
        "Selnolix Android TV 2969",
        "Selnolix Android TV 2982",
        "Selnolix Android TV 9255",
    )

    @JvmStatic
    fun shouldDisableMultiProcess(): Boolean {
        if (disabledModels.any { BiliConfig.getModel() == it }) {
            BLog.i("disableMultiProcess", "disable_by_model = ${BiliConfig.getModel()}")
            return true
        }

        // The flag counts only when the config string is exactly "1"; any other value leaves it
        // off.
        val disableTopSpeedMultiprocess = ConfigManager.config().get<String>("performance.disable_topspeed_multiprocess")
            .equals("1")
        val isTopSpeed = TopSpeedHelper.isTopSpeed()
        BLog.i("disableMultiProcess", "disable_topspeed_multiprocess = $disableTopSpeedMultiprocess, isTopSpeed = $isTopSpeed")
        // Both conditions must hold: the flag alone, or top-speed mode alone, keeps multi-process
        // enabled.
        if (disableTopSpeedMultiprocess && isTopSpeed) {
            return true
        }

        return false
    }
}
