/*
 * Fills extras for resuming a serial entry. The video id, cid, type and origin come from the
 * constructor, while the serial id and progress come from the history entry; home is fixed at "0".
 */
package com.galrator.tv.yst.ui.personal

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.history.PlayHistory

class SerialHistoryExtras(
    private val playHistory: PlayHistory,
    private val oid: Long,
    private val cid: Long,
    private val type: Int,
    private val from: String
) : Function1<MutableBundleLike, Unit> {
    override fun invoke(extras: MutableBundleLike) {
        extras.put("bundle_serial_id", java.lang.String.valueOf(playHistory.serialId))
        extras.put("bundle_jump_video_id", java.lang.String.valueOf(oid))
        extras.put("bundle_cid", java.lang.String.valueOf(cid))
        // This reads progress, whereas the other history extras read seekPosition.
        extras.put("bundle_progress", java.lang.String.valueOf(playHistory.progress))
        extras.put("bundle_serial_type", java.lang.String.valueOf(type))
        extras.put("bundle_cover", "true")
        extras.put("from", from)
        extras.put("home", "0")
    }
}
