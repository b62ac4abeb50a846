/*
 * Orders watch points ascending by their from value; every element must be a WatchPoint or the
 * cast throws.
 */
package tv.danmaku.chronos.wrapper

import java.util.Comparator

internal class WatchPointFromComparator<T> : Comparator<T> {

    override fun compare(t1: T, t2: T): Int {
        val t1Point = t1 as ChronosService.ThumbnailInfo.WatchPoint
        val t2Point = t2 as ChronosService.ThumbnailInfo.WatchPoint
        return compareValues(t1Point.from, t2Point.from)
    }
}
