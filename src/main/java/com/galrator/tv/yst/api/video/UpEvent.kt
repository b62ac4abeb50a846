/*
 * Tracks whether the player is not in the top position and notifies registered
 * PageListShowingListener instances of changes. dispatchEvent writes both this instance's flag and
 * the companion sIsPlayerNotInTop, which all instances share, then calls each listener.
 */
package com.galrator.tv.yst.api.video

import java.util.concurrent.ConcurrentLinkedQueue

class UpEvent {
    private var playerNotInTop: Boolean = false

    fun isPlayerNotInTop(): Boolean = playerNotInTop

    /**
     * Updates only this instance's flag; listeners and sIsPlayerNotInTop stay unchanged.
     */
    fun setPlayerNotInTop(notInTop: Boolean) {
        playerNotInTop = notInTop
    }

    private val listeners: ConcurrentLinkedQueue<PageListShowingListener> = ConcurrentLinkedQueue()

    fun addObserver(listener: PageListShowingListener) {
        // Skipping duplicates means a listener is called once per dispatchEvent.
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun dispatchEvent(isPlayerNotInTop: Boolean) {
        this.playerNotInTop = isPlayerNotInTop
        sIsPlayerNotInTop = isPlayerNotInTop
        for (event in listeners) {
            event.isInTopChange(isPlayerNotInTop)
        }
    }

    fun clearObserver() {
        listeners.clear()
    }

    fun removeObserver(listener: PageListShowingListener) {
        listeners.remove(listener)
    }

    companion object {
        /**
         * Starts true while the instance flag starts false, so they differ until the first
         * dispatchEvent.
         */
        var sIsPlayerNotInTop: Boolean = true
    }
}
