/*
 * Orders watch points by their from value, ascending.
 */
package tv.danmaku.chronos.wrapper

import kotlin.comparisons.compareValues

class WatchPointComparator<T> : Comparator<T> {
    override fun compare(left: T, right: T): Int {
        // Either cast throws ClassCastException if an item is not a WatchPoint.
        val p0 = left as ChronosServiceImpl.ThumbnailInfo.WatchPoint
        val p1 = right as ChronosServiceImpl.ThumbnailInfo.WatchPoint
        return compareValues(p0.from, p1.from)
    }

}
