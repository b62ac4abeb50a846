package app.core

import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.foundation.FoundationAlias

/**
 * Counts per bubble unique id how often a top-bar bubble was shown, kept in BLKV like PopupGate,
 * so a bubble's frequency caps its showings across launches.
 */
class TopBarBubbleSource {
    private fun store() = BLKV.getBLSharedPreferences(FoundationAlias.getFapp(), "yst-cfg-top-bar-bubble")

    /** How many times the bubble has been shown; 0 when never. */
    fun getLastShown(uniqueId: String): Long = store().getLong(uniqueId, 0L)

    fun markShown(uniqueId: String) {
        store().edit().putLong(uniqueId, getLastShown(uniqueId) + 1).apply()
    }
}
