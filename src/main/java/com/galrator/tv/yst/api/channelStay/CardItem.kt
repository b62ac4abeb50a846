/*
 * Describes one card read from JSON, with each property bound to its snake_case key through
 * JSONField. Properties missing from the payload keep their declared defaults, so every nullable
 * id reads as 0 rather than null. internalLinkId is the only non-null String, so callers can read
 * it without a null check.
 */
package com.galrator.tv.yst.api.channelStay

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class CardItem {
    // CornerMark
    @JSONField(name = "corner_mark")
    var cornerMark: CornerMark? = null
    /**
     * This is non-null, so a missing key reads as false and cannot be told apart from an explicit
     * false.
     */
    @JSONField(name = "is_cashier_link")
    var isCashierLink: Boolean = false// 是否是收银台链接

    @JSONField(name = "guide_img")
    var guideImg: String? = "" // 组合后的资源完整链接
    @JSONField(name = "jump_link")
    var jumpLink: String? = ""// 跳转链接
    @JSONField(name = "title")
    var title: String? = "" // 卡片标题
    @JSONField(name = "sub_title")
    var subTitle: String? = ""// 卡片二级标题
    /**
     * These nullable Long ids default to 0L, so a null here means the JSON sent an explicit null.
     */
    @JSONField(name = "avid")
    var avid: Long? = 0L// 稿件avid
    @JSONField(name = "cid")
    var cid: Long? = 0L// 稿件cid
    @JSONField(name = "season_id")
    var seasonId: Long? = 0L// 稿件season_id
    @JSONField(name = "epid")
    var epid: Long? = 0L// 稿件epid

    @JSONField(name = "playlist_id")
    var playlistId: Long? = 0L // 音频歌单id
    @JSONField(name = "room_id")
    var roomId: Long? = 0L// 直播间房间号
    @JSONField(name = "ruid")
    var ruid: Long? = 0L// 主播ruid
    @JSONField(name = "area_id")
    var areaId: Long? = 0L// 一级分区id
    @JSONField(name = "subarea_id")
    var subareaId: Long? = 0L// 二级分区id

    @JSONField(name = "video_type")
    var videoType: Long? = 0L // 视频类型: 0不是视频  1稿件视频  2ugc视频   4 story类型直播
    // 保活ID
    @JSONField(name = "internal_link_id")
    var internalLinkId: String = ""
    @JSONField(name = "tag_id")
    var tagId: Long? = 0L// 标签id
    // 类型
    @JSONField(name = "retention_card_type")
    var retentionCardType: Long? = 0L // 类型：0:tab页的特供卡片;1:触发式的卡片
}
