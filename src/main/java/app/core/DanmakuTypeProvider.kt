/*
 * Chooses a danmaku type code from remote config in release or upgrade builds and from a local
 * switch otherwise; projection reuses that choice only when a config flag allows it and returns 2
 * otherwise.
 */
package app.core

import com.alibaba.fastjson.JSON
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.fapp
import tv.danmaku.app.EnvConfig
import tv.danmaku.biliplayerv2.danmaku.IDanmakuAbility
import tv.danmaku.biliplayerv2.tv.ChannelHelperCopy

class DanmakuTypeProvider : IDanmakuAbility {




    override val danmakuType: Int get() {
        if (EnvConfig.isBuildRelease() || EnvConfig.isUpgrade()) {
            val contract = ConfigManager.config()
            val chronosChannel = contract.get("danmaku.chronos_channel") ?: ""

              // Type 1 needs the channel setting to be "all" or to contain the current channel,
              // and the common_ab_res JSON to set enable_chronos_danmaku; a parse failure counts
              // as false.
              val allowed=   if (chronosChannel == "all" || chronosChannel.contains(ChannelHelperCopy.getChannel(fapp)))
                (runCatching { JSON.parseObject(BLConfigManager.getStringLatency("common_ab_res"))?.getBooleanValue("enable_chronos_danmaku") })
                    .getOrNull()==true

                else false
              if (allowed) return 1
               return resolveFallbackType()
        } else {
            // Example: "dfm" gives 2, "lite" gives 3, and any other value gives 1.
            val type = EnvConfig.getDanmakuSwitch(fapp)
            if (type == "dfm") {
                return 2
            } else if (type == "lite") {
                return 3
            } else {
                return 1
            }
        }
    }

    override val projectionDanmakuType: Int get() {
        val enableProjectionChronos = BLConfigManager.getBoolean("enable_projection_apply_chronos", false)
        if (enableProjectionChronos) {
            return danmakuType
        }
        return 2
    }

    private fun resolveFallbackType(): Int =
        if (BLConfigManager.getBoolean("force_dfm_danmaku", false)) 2 else 3

    companion object

}
