/*
 * Mutable data class holding continuous-play state: source and current season and episode ids, the
 * current item's cover and title, a countdown, and collection-session tracking, plus string
 * constants for the switch and exit values.
 */
package com.galrator.tv.yst.api

/**
 * Only currentEpIndex and currentAid have no default; currentItemId defaults to currentAid, so
 * currentAid = 42 gives currentItemId 42 unless it is passed.
 */
data class ContinuousPlayState(
    var serialId: Long = 0,
    var sourceSeasonId: Long = 0,
    var sourceEpId: Long = 0,
    var currentSeasonId: Long = 0,
    var currentEpIndex: Int,
    var currentAid: Long,
    var currentItemId: Long = currentAid,
    var currentCid: Long = 0,
    var currentCoverUrl: String? = null,
    var currentTitle: String? = null,
    var countdownSec: Int = 3,
    var serialTitle: String? = null,
    var lastSwitchType: String? = null,
    var collectionSessionId: String? = null,
    var collectionPlayIndex: Int = 1,
    var collectionExitType: String? = null,
    var serialCardType: Int = 0,
    var sourcePosition: Int = 0
) {
    /**
     * Switch-type strings for lastSwitchType.
     */
    companion object {
        const val SWITCH_TYPE_AUTO = "auto"
        const val SWITCH_TYPE_MANUAL = "manual"

        /**
         * Exit-type strings for collectionExitType; each one is a separate lowercase literal.
         */
        const val EXIT_AUTO_COMPLETE = "auto_complete_to_feed"
        const val EXIT_BACK = "back_to_feed"
        const val EXIT_MANUAL_UP = "manual_up_to_feed"
        const val EXIT_CLICK_OTHER = "click_other_feed_card"
        const val EXIT_MANUAL_DOWN = "manual_down_to_feed"
        const val EXIT_RELATION_ERROR = "relation_error_to_feed"
        const val EXIT_PLAY_ERROR = "play_error_to_feed"
        const val EXIT_DISLIKE_AUTHOR = "dislike_author_to_feed"
    }
}
