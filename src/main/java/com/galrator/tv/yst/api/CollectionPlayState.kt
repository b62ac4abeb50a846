/*
 * Mutable data class holding where playback of a collection stands; only currentEpIndex and
 * currentAid lack defaults, so every construction must supply them.
 */
package com.galrator.tv.yst.api

/**
 * 合集播放状态。
 */
data class CollectionPlayState(
    var serialId: Long = 0L,
    var currentEpIndex: Int,
    var currentAid: Long,
    var currentCid: Long = 0L,
    var currentCoverUrl: String? = null,
    var currentTitle: String? = null,
    var countdownSec: Int = 3,
    var serialTitle: String? = null,
    var lastSwitchType: String? = null,
    var collectionSessionId: String? = null,
    var collectionPlayIndex: Int = 1,
    var collectionExitType: String? = null,
    var serialCardType: Int = 0,
) {
    companion object {
        /**
         * These exit values are plain strings; nothing here checks that collectionExitType holds
         * one of them.
         */
        const val EXIT_AUTO_COMPLETE = "auto_complete_to_feed"
        const val EXIT_BACK = "back_to_feed"
        const val EXIT_MANUAL_DOWN = "manual_down_to_feed"
        const val EXIT_MANUAL_UP = "manual_up_to_feed"
        const val EXIT_PLAY_ERROR = "play_error_to_feed"

        /**
         * lastSwitchType is likewise an unchecked String, not limited to these two values.
         */
        const val SWITCH_TYPE_AUTO = "auto"
        const val SWITCH_TYPE_MANUAL = "manual"
    }
}
