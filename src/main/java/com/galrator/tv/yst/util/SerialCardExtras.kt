package com.galrator.tv.yst.util

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard

/**
 * 播放连载 (Serial) 卡片的额外参数设置器
 *
 * 除播放标识外，还携带关联 UP 主的 mid 与栏目 ID。
 *
 * @param serialAid 被点击连载的 Avid
 * @param serialId 被点击连载的系列 ID
 * @param card 被点击的自动播放卡片数据模型
 * @param from 透传的来源标记
 * @param sectionId 卡片所属栏目的 ID
 */
internal class SerialCardExtras(
    private val serialAid: Long,
    private val serialId: Long,
    private val card: AutoPlayCard,
    private val from: String?,
    private val sectionId: String
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_jump_video_id", serialAid.toString())
        extras.put("bundle_serial_id", serialId.toString())
        // A missing uploader or mid gives an empty string, so bundle_mid is always present.
        val upMid = card.uploader?.upMid?.toString().orEmpty()
        extras.put("bundle_mid", upMid)
        // Always written, as an empty string when null.
        extras.put("from", from ?: "")
        extras.put("section_id", sectionId)
        // Written only when the region scene card gives a non-empty value.
        val internalTrackId = AutoPlayUtils.getInternalTrackId(card.regionSceneCard)
        if (!internalTrackId.isNullOrEmpty()) {
            extras.put("internal_track_id", internalTrackId)
        }
    }
}
