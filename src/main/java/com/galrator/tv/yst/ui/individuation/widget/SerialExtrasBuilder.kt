package com.galrator.tv.yst.ui.individuation.widget

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.Jump
import com.galrator.tv.yst.util.getSectionId
import kotlin.jvm.internal.Ref

/**
 * Serial extras builder. Carries the source [Jump] as `bundle_serial_id`, the
 * referring `from`, the track ids, the section id, the playing avid and the
 * feed session when present.
 */
internal class SerialExtrasBuilder(
    private val jump: Jump,
    private val from: String?,
    private val trackId: Ref.ObjectRef<String?>,
    private val launchTrackId: Ref.ObjectRef<String>,
    private val bar: IdvBottomBar,
) : (MutableBundleLike) -> Unit {
    /**
     * Writes the same keys as the season builder, without the full-play flags, card_style and
     * paster data. Null inputs become "", and feed_session is written only when non-empty.
     */
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_serial_id", jump.jumpId.toString())
        extras.put("from", from ?: "")
        extras.put("track_id", trackId.element ?: "")
        extras.put("internal_track_id", launchTrackId.element ?: "")
        extras.put("internal_track_id_for_recommend", bar.card?.internalTrackIdForRecommend ?: "")
        extras.put("section_id", getSectionId(bar.card))
        extras.put("bundle_from_avid", bar.player?.playableParams?.avid?.toString() ?: "")
        (bar.player?.feedSession)?.let { if (it.isNotEmpty()) extras.put("feed_session", it) }
    }
}
