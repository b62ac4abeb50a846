package com.bilibili.app.comm.bh.utils

/**
 * Sends web tracking events through the config delegate; callers use it as `with(TrackHelper)`.
 */
object TrackHelper {

    fun ConfigDelegate2.reportTrack(eventId: String, extra: Map<String, String>) {
        reportTrackT(eventId, extra)
    }
}
