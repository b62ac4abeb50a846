package tv.danmaku.chronos.wrapper

/** Hears which watch points the progress is in, and when dragging starts or ends. */
interface WatchPointsChangeObserver {
    /**
     * [points] has two slots: the highlight (or any point when there is none) and the chapter; a
     * slot is null when no point matches.
     */
    fun onWatchPointChanged(points: Array<ChronosService.ThumbnailInfo.WatchPoint?>, fromDragging: Boolean)

    fun onDraggingChanged(isDragging: Boolean)
}
