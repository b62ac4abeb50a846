/*
 * A bean that fastjson fills from JSON through the JSONField key names, describing one card with
 * its links, title texts, numeric ids and an optional corner mark. Keys missing from the input
 * leave the defaults in place: empty strings, zeros, false, and a null corner mark.
 */
package com.galrator.tv.yst.support.channelStay

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

/**
 * Keep stops the code shrinker from removing or renaming the class and its members, since fastjson
 * finds the properties by reflection.
 */
@Keep
class CardItem {
    @JSONField(name = "corner_mark")
    var cornerMark: CornerMark? = null

    @JSONField(name = "is_cashier_link")
    var isCashierLink: Boolean = false

    @JSONField(name = "guide_img")
    var guideImg: String? = ""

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
     * The only id declared as Long, so it can hold values beyond the Int range that the other ids
     * are limited to.
     */
    @JSONField(name = "season_id")
    var seasonId: Long? = 0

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
     * The only string here that is not nullable, so Kotlin code can read it without a null check.
     */
    @JSONField(name = "internal_link_id")
    var internalLinkId: String = ""

    @JSONField(name = "tag_id")
    var tagId: Int? = 0

    @JSONField(name = "retention_card_type")
    var retentionCardType: Int? = 0

}
