/*
 * Wraps one boolean so a collection iteration can pass it to each WatchPointReceiver's
 * onEnableChanged.
 */
package tv.danmaku.chronos.wrapper

import tv.danmaku.biliplayerv2.collection.Collections

internal class BooleanAction(private val flag: Boolean)
    : Collections.IteratorAction<WatchPointReceiver> {
    override fun run(receiver: WatchPointReceiver) {
        receiver.onEnableChanged(flag)
    }
}
