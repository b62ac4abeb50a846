/*
 * Holds one page of a card list response: the cards in list, their paging details and two
 * empty-state payloads. fastjson fills each field from its JSONField key. isEmpty looks only at
 * the card list.
 */
package com.galrator.tv.yst.api.history

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.widget.itembinder.bean.ICardInfo

class ChildFav : ICardInfo {

    /**
     * Reuses the ChildEmpty type from ChildPlayHistory, so both responses read kid_empty into the
     * same shape.
     */
    @JSONField(name = "kid_empty")
    var childEmpty: ChildPlayHistory.ChildEmpty? = null

    @JSONField(name = "playlist_empty")
    var playlistEmpty: PlaylistEmpty? = null

    @JSONField(name = "playlist_created")
    var playlistCreated: Boolean = false

    @JSONField(name = "list")
    var mDataList: List<AutoPlayCard>? = null

    @JSONField(name = "page")
    var mPages: PageDetails? = null

    /**
     * True when mDataList is null or has no items, whatever the empty-state payloads or
     * playlistCreated hold, so callers need no separate null check.
     */
    val isEmpty: Boolean
        get() {
            if (mDataList == null || mDataList!!.size <= 0) {
                return true
            }
            return false
        }

    @Keep
    class PlaylistEmpty {
        @JSONField(name = "title")
        var title: String? = null

        @JSONField(name = "subtitle")
        var subtitle: String? = null

        @JSONField(name = "btn_text")
        var btnText: String? = null

        /**
         * Stays 0 when the JSON omits btn_event.
         */
        @JSONField(name = "btn_event")
        var btnEvent: Int = 0

        @JSONField(name = "icon_url")
        var iconUrl: String? = null
    }

    @Keep
    class PageDetails {
        var num: Int = 0
        var size: Int = 0
        var count: Int = 0

        /**
         * Only cursor_id is renamed; num, size and count use their property names as JSON keys.
         */
        @JSONField(name = "cursor_id")
        var cursorId: Int = 0
    }
}
