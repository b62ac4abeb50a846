package tv.danmaku.videoplayer.coreV2

import bl.bh

object PlayerCoreSwitcher {
    fun usePlayerCoreV2(): Boolean {
        // Falls back to true when the value is absent or not a Boolean.
        return bh.Companion.a().a("use_player_core_v2") as? Boolean ?: true
    }
}
