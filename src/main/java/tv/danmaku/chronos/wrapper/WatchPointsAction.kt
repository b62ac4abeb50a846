/*
 * Delivers a pair of watch points and a flag to each WatchPointReceiver during a collection
 * iteration.
 */
package tv.danmaku.chronos.wrapper

import tv.danmaku.biliplayerv2.collection.Collections

internal class WatchPointsAction(
        private val points: Array<ChronosServiceImpl.ThumbnailInfo.WatchPoint>,
        private val flag: Boolean
) : Collections.IteratorAction<WatchPointReceiver> {
    override fun run(receiver: WatchPointReceiver) {
        // Only the first two entries are passed, and an array shorter than two throws
        // ArrayIndexOutOfBoundsException.
        receiver.onWatchPoints(points[0], points[1], flag)
    }
}
