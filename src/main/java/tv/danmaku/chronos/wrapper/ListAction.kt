/*
 * Passes one list, possibly null, to each ListReceiver's onListChanged during a collection
 * iteration.
 */
package tv.danmaku.chronos.wrapper

import tv.danmaku.biliplayerv2.collection.Collections

internal class ListAction(private val list: List<Any>?) : Collections.IteratorAction<ListReceiver> {
    override fun run(receiver: ListReceiver) {
        receiver.onListChanged(list)
    }
}
