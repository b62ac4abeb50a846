/*
 * Holds one entry of MultiCard's card_items list, filled by fastjson from the snake_case keys
 * named on each property, with @Keep keeping the names the reflective mapping needs. Most fields
 * default to an empty string or zero, so absent keys read as empty values, while the nullable
 * types still accept an explicit null.
 */
package com.galrator.tv.yst.support.guideV2Bean

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class CardItem {
    @JSONField(name = "guide_img")
    var guideImg: String? = ""

    @JSONField(name = "corner_mark")
    var cornerMark: CornerMark? = null

    @JSONField(name = "jump_link")
    var jumpLink: String? = ""

    @JSONField(name = "title")
    var title: String? = ""

    @JSONField(name = "sub_title")
    var subTitle: String? = ""

    @JSONField(name = "avid")
    var avid: Int? = 0

    @JSONField(name = "cid")
    var cid: Int? = 0

    /**
     * seasonId is the only Long id; the other ids are Int.
     */
    @JSONField(name = "season_id")
    var seasonId: Long? = 0L

    @JSONField(name = "epid")
    var epid: Int? = 0

    @JSONField(name = "playlist_id")
    var playlistId: Int? = 0

    @JSONField(name = "room_id")
    var roomId: Int? = 0

    @JSONField(name = "ruid")
    var ruid: Int? = 0

    @JSONField(name = "area_id")
    var areaId: Int? = 0

    @JSONField(name = "subarea_id")
    var subareaId: Int? = 0

    @JSONField(name = "video_type")
    var videoType: Int? = 0

    /**
     * Non-null, unlike the other strings here, so it can never hold null.
     */
    @JSONField(name = "internal_link_id")
    var internalLinkId: String = ""

    @JSONField(name = "tag_id")
    var tagId: Int? = 0

    @JSONField(name = "retention_card_type")
    var retentionCardType: Int? = 0

    @JSONField(name = "is_cashier_link")
    var isCashierLink: Boolean = false
}
