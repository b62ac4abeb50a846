/*
 * Writes a topic card's routing extras: the topic ID, the fixed layout spmid and a track ID.
 */
package com.galrator.tv.yst.util

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.AutoPlayCard

/**
 * 播放专题 (Topic) 卡片的额外参数设置器
 *
 * 写入专题 ID，并取区域场景卡片的跟踪 ID，为空时退回卡片自身的跟踪 ID。
 *
 * @param cardId 目标专题 ID
 * @param card 被点击的自动播放卡片数据模型
 */
internal class TopicCardExtras(
    private val cardId: Long,
    private val card: AutoPlayCard
) : (MutableBundleLike) -> Unit {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_topic_id", cardId.toString())
        extras.put("from_spmid", "ott-platform.ott-layout.0.0")
        // An empty region scene track ID falls back to the card's own. The key is written even
        // when both are empty.
        var internalTrackId = AutoPlayUtils.getInternalTrackId(card.regionSceneCard).orEmpty()
        if (internalTrackId.isEmpty()) {
            internalTrackId = card.internalTrackId.orEmpty()
        }
        extras.put("internal_track_id", internalTrackId)
    }
}
