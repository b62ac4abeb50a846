/*
 * Writes the routing extras for playing a season card. These are the season ID, an optional jump
 * episode ID, a source marker, a class flag, an optional play type and a track ID. Both the source
 * marker and the final track ID depend on fromIndex.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.report.InfoEyesReportHelper

/**
 * 播放卡片时的额外参数设置器
 *
 * 向路由参数 (MutableBundleLike) 写入分季 ID、来源标记、卡片类型与跟踪参数。
 *
 * @param cardId 被点击卡片的分季 ID (SeasonId)
 * @param jumpId 大于 0 时携带卡片跳转信息中的 ep id
 * @param card 被点击的自动播放卡片数据模型
 * @param from 透传的来源标记，非空时直接使用
 * @param fromIndex 是否从首页发起 (决定生成的 from 格式与跟踪 ID 的来源)
 * @param fromSpmid 业务埋点所需的 Spmid
 * @param cardType 卡片类型，用于判断是否为课堂卡片
 * @param playlistPlayType 播放列表播放模式类型，大于 0 时才写入
 */
internal class CardPlayExtras(
    private val cardId: Long,
    private val jumpId: Long,
    private val card: AutoPlayCard,
    private val from: String?,
    private val fromIndex: Boolean,
    private val fromSpmid: String?,
    private val cardType: Int,
    private val playlistPlayType: Int
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_season_id", cardId.toString())
        if (jumpId > 0) {
            extras.put("bundle_jump_ep_id", card.jump?.VideoId.toString())
        }
        // The passed-in from wins first. Next comes the index format with a fixed index spmid,
        // then the vodtopic format with fromSpmid or the layout default.
        if (!from.isNullOrEmpty()) {
            extras.put("from", from)
        } else if (fromIndex) {
            val newFrom = InfoEyesReportHelper.generateFrom("indexp", false, cardId.toString(), null) + "ott-platform.ott-index.0.0"
            extras.put("from", newFrom)
        } else {
            val newFrom = InfoEyesReportHelper.generateFrom("vodtopic", false, cardId.toString(), null) + (fromSpmid?.takeIf { it.isNotEmpty() } ?: "ott-platform.ott-layout.0.0")
            extras.put("from", newFrom)
        }
        // This key is always written, as the text true or false.
        extras.put("bundle_is_class", if (AutoPlayUtils.isClass(cardType)) "true" else "false")
        if (playlistPlayType > 0) {
            extras.put("playlist_play_type", playlistPlayType.toString())
        }
        // Uses the region scene track ID and falls back to the card's own. The key is written even
        // when both are empty.
        var internalTrackId = AutoPlayUtils.getInternalTrackId(card.regionSceneCard).orEmpty()
        if (internalTrackId.isEmpty()) {
            internalTrackId = card.internalTrackId.orEmpty()
        }
        extras.put("internal_track_id", internalTrackId)
        // From the index page, the key is overwritten with the index scene card's track ID, even
        // if that ID is empty.
        if (fromIndex) {
            internalTrackId = AutoPlayUtils.getInternalTrackId(card.indexSceneCard).orEmpty()
            extras.put("internal_track_id", internalTrackId)
        }
    }
}
