/*
 * Iterator action passing the first two watch points and the flag to each ThumbnailObserver; the
 * array needs at least two elements.
 */
package tv.danmaku.chronos.wrapper

import tv.danmaku.biliplayerv2.collection.Collections

internal class WatchPointRangeAction<E>(private val points: Array<ChronosService.ThumbnailInfo.WatchPoint>, private val flag: Boolean) : Collections.IteratorAction<ThumbnailObserver> {

    override fun run(observer: ThumbnailObserver) {
        observer.onWatchPointsChanged(points[0], points[1], flag)
    }
}
