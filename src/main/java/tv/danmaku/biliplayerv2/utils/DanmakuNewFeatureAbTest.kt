/*
 * Reads the dm_interaction_bubble AB flag, treating missing or null values as enabled.
 */
package tv.danmaku.biliplayerv2.utils

import com.bilibili.lib.blconfig.ConfigManager

object DanmakuNewFeatureAbTest {
    fun enableNewFeature() = ConfigManager.ab().get("dm_interaction_bubble", true) ?: true
}
