package com.galrator.tv.yst.interaction

import android.app.Activity
import com.galrator.tv.yst.api.kids.KidBlacklistBlockedContent
import com.galrator.tv.yst.api.kids.KidBlacklistContent
import com.galrator.tv.yst.player.facade.PlayerGetter

/** Resolves the content that the player of an activity is playing, as the kid blacklist identifies it. */
object KidBlacklistContentResolver {
    /**
     * A bangumi item becomes a "pgc" content (season and episode), an uploaded video an "archive"
     * content (aid); anything else, or a content without its key id, resolves to null.
     */
    fun fromPlayer(activity: Activity?): KidBlacklistContent? {
        val params = PlayerGetter.getPlayer(activity)?.getCurrentPlayableParams() ?: return null
        val content = KidBlacklistContent()
        when {
            params.isBangumi() -> {
                content.business = "pgc"
                content.seasonId = params.seasonId?.toLongOrNull() ?: 0L
                content.epId = params.epId
            }
            params.isUgc() -> {
                content.business = "archive"
                content.aid = params.avid
            }
            else -> return null
        }
        return content.takeIf { KidBlacklistBlockedContent.of(it) != null }
    }
}

/**
 * The form fields of an add request (action 1; removing sends action 2 with the blacklist id), or
 * null when the content has no business with its key id.
 */
fun KidBlacklistContent.toKidBlacklistAddFields(fromLongPress: Boolean): Map<String, String>? {
    val blocked = KidBlacklistBlockedContent.of(this) ?: return null
    return mapOf(
        "action" to "1",
        "business" to (blocked.business ?: ""),
        "aid" to aid.toString(),
        "season_id" to seasonId.toString(),
        "ep_id" to epId.toString(),
        "from_long_press" to if (fromLongPress) "1" else "0",
    )
}
