/*
 * Same observer pattern as BottomFlyEvent, for ITopPeopleSumListener: each string dispatched goes
 * to every registered listener through topTextChange. Adding a listener twice is ignored, and
 * listeners can be removed alone or cleared together.
 */
package com.galrator.tv.yst.api.video

import java.util.concurrent.ConcurrentLinkedQueue

class TopPeopleSumEvent {
    private val listeners = ConcurrentLinkedQueue<ITopPeopleSumListener>()

    fun addObserver(listener: ITopPeopleSumListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun dispatchEvent(s: String?) {
        for (listener in listeners) {
            listener.topTextChange(s)
        }
    }

    fun clearObserver() {
        listeners.clear()
    }

    fun removeObserver(listener: ITopPeopleSumListener) {
        listeners.remove(listener)
    }
}
