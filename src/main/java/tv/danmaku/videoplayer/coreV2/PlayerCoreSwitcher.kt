/*
 * Decides from remote AB config whether player core V2 is used.
 */
package tv.danmaku.videoplayer.coreV2

import com.bilibili.lib.blconfig.ConfigManager

object PlayerCoreSwitcher {
    fun usePlayerCoreV2(): Boolean {
        // A missing or non-Boolean value falls back to true.
        return ConfigManager.ab()["use_player_core_v2"] as? Boolean ?: true
    }
}
