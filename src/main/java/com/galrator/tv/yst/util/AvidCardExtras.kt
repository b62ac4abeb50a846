/*
 * Writes the routing extras for opening an ordinary video card. These are the card's Avid, an
 * optional jump video ID, a source marker and an optional track ID.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.report.InfoEyesReportHelper

/**
 * 播放普通视频 (Avid) 卡片的额外参数设置器
 *
 * 向路由参数 (MutableBundleLike) 写入普通稿件视频播放所需的参数。
 *
 * @param cardId 被点击卡片的 Avid
 * @param jumpId 大于 0 时携带卡片跳转信息中的视频 ID
 * @param card 被点击的自动播放卡片数据模型
 * @param from 透传的来源标记，非空时直接使用
 * @param fromSpmid 业务埋点所需的 Spmid
 */
internal class AvidCardExtras(
    private val cardId: Long,
    private val jumpId: Long,
    private val card: AutoPlayCard,
    private val from: String?,
    private val fromSpmid: String?
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_avid", cardId.toString())
        if (jumpId > 0) {
            // jumpId only decides whether this key is written; the value itself is read from
            // card.jump.
            extras.put("bundle_jump_video_id", card.jump?.VideoId.toString())
        }
        if (!from.isNullOrEmpty()) {
            extras.put("from", from)
        } else {
            // Without a passed-in from, the marker is built from the vodtopic prefix for this
            // Avid. It is followed by fromSpmid, or by the default layout spmid when fromSpmid is
            // null or empty.
            val newFrom = InfoEyesReportHelper.generateFrom("vodtopic", true, cardId.toString(), null) + (fromSpmid?.takeIf { it.isNotEmpty() } ?: "ott-platform.ott-layout.0.0")
            extras.put("from", newFrom)
        }
        // The key is skipped when the region scene card yields a null or empty ID.
        val internalTrackId = AutoPlayUtils.getInternalTrackId(card.regionSceneCard)
        if (!internalTrackId.isNullOrEmpty()) {
            extras.put("internal_track_id", internalTrackId)
        }
    }
}
