package tv.danmaku.chronos.wrapper

/** Told once the watch points of the current video are loaded; null when it has none. */
interface WatchPointsLoadListener {
    fun onWatchPointsLoaded(watchPoints: List<ChronosService.ThumbnailInfo.WatchPoint>?)
}
