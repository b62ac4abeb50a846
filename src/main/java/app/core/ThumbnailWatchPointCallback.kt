package app.core

import tv.danmaku.biliplayerv2.service.interact.biz.model.ChronosThumbnailInfo

/**
 * Single callback that receives the changed watch points, possibly as null.
 */
interface ThumbnailWatchPointCallback {
    fun onWatchPointsChanged(watchPoints: List<ChronosThumbnailInfo.WatchPoint>?)
}
