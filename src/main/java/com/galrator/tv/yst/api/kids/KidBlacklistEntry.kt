/*
 * Maps one kid blacklist entry from JSON, holding its identity, state flags, a limit toast and
 * popup copy. toContent and toConfirmPopup split it into the two smaller types, copying fields one
 * to one. The Boolean? flags keep null apart from false when the JSON omits them.
 */
package com.galrator.tv.yst.api.kids

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Single entry of the kid black-list.
 */
@Keep
class KidBlacklistEntry {
    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "business")
    var business: String? = null

    @JSONField(name = "aid")
    var aid: Long = 0

    @JSONField(name = "season_id")
    var seasonId: Long = 0

    @JSONField(name = "ep_id")
    var epId: Long = 0

    @JSONField(name = "in_kid_playlist")
    var inKidPlaylist: Boolean? = null

    @JSONField(name = "limit_reached")
    var limitReached: Boolean? = null

    @JSONField(name = "limit_reached_toast")
    var limitReachedToast: String? = null

    @JSONField(name = "button_text")
    var buttonText: String? = null

    @JSONField(name = "popup_title")
    var popupTitle: String? = null

    @JSONField(name = "popup_subtitle")
    var popupSubtitle: String? = null

    @JSONField(name = "popup_confirm_text")
    var popupConfirmText: String? = null

    @JSONField(name = "popup_cancel_text")
    var popupCancelText: String? = null

    /**
     * Drops the title and all display fields; the result can feed KidBlacklistBlockedContent.of.
     */
    fun toContent(): KidBlacklistContent {
        return KidBlacklistContent().also {
            it.business = business
            it.aid = aid
            it.seasonId = seasonId
            it.epId = epId
        }
    }

    /**
     * Returns a new popup on each call; its fields stay null where the entry's popup keys were
     * absent.
     */
    fun toConfirmPopup(): KidBlacklistConfirmPopup {
        return KidBlacklistConfirmPopup().also {
            it.title = popupTitle
            it.subtitle = popupSubtitle
            it.confirmText = popupConfirmText
            it.cancelText = popupCancelText
        }
    }
}
