/*
 * Answers both config questions with one speed-mode decision, so performance optimisation and
 * individuation display always agree.
 */
package app.core

import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.AppRemoteConfig
import com.galrator.tv.yst.individuation.IRcmdGlobalConfig
import com.vallevan.lib.util.orFalse

class RcmdGlobalConfigImpl : IRcmdGlobalConfig {
    /**
     * The AB value is read once at construction, while ott_speed_mode is read again on every call.
     */
    private val superRecommendEnabled =
        ConfigManager.ab().get("yst.super_recommend", false).orFalse()

    private fun isOttSpeedMode(): Boolean {
        // 远程配置 ott_speed_mode：1 关闭，2 开启，其余取 AB 配置
        return when (AppRemoteConfig.getInstance().getInt("ott_speed_mode", 0)) {
            1 -> false
            2 -> true
            else -> superRecommendEnabled
        }
    }

    override fun needOptimizePerformance(): Boolean = isOttSpeedMode()

    override fun shouldDisplayIndividuation(): Boolean = isOttSpeedMode()
}
