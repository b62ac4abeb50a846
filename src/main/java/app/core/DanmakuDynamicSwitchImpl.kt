/*
 * Decides whether the player uses dynamic danmaku by combining build type, remote config and A/B
 * flags, and top-speed device overrides with a readiness check from YstDynamicManager, and logs
 * the result on each call.
 */
package app.core

import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.ystdynamicview.YstDynamicManager
import tv.danmaku.android.log.BLog
import tv.danmaku.app.EnvConfig
import tv.danmaku.biliplayerv2.service.chronos.dynamic.IDanmakuDynamicSwitch

class DanmakuDynamicSwitchImpl : IDanmakuDynamicSwitch {
    companion object {
        private const val TAG = "DanmakuDynamicSwitchImpl"

    }

    override fun dynamicDanmakuOpen(): Boolean {
        // Because && binds tighter than ||, any build that is neither release nor upgrade passes
        // outright. Otherwise one of the three enable flags must hold and the top-speed disable
        // must not, so a release build with the int flag at 1 on a top-speed device with the
        // disable flag on gives false.
        val dmSwitch: Boolean =
            (!(EnvConfig.isBuildRelease() || EnvConfig.isUpgrade()) ||
                ((BLConfigManager.getIntLatency(
                    "dynamic_danmaku_ab"
                ) == 1) || ConfigManager.ab()
                .get("ott_interact_use_dynamic") == true || isTopSpeedUseDynamic) &&
                !isTopSpeedDisabled)
        val final = dmSwitch && YstDynamicManager.isDynamicSoReady()
        BLog.i(TAG, "final switch is $final,dmSwitch : $dmSwitch");
        return final;

    }

    //顶配机不使用
    private val isTopSpeedDisabled: Boolean
        get() = (TopSpeedHelper.isTopSpeed()
                && ConfigManager.ab().get("ott_interact_disable_dynamic_by_top_speed") == true)

    private val isTopSpeedUseDynamic: Boolean
        get() = TopSpeedHelper.isTopSpeed() && ConfigManager.ab().get("ott_interact_use_dynamic_by_top_speed") == true
}
