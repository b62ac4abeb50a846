/*
 * Holds a show/hide flag for an external title and tells registered listeners only when the flag's
 * value actually changes. Each listener is kept once in a concurrent queue and can be removed
 * alone or cleared with the rest.
 */
package com.galrator.tv.yst.api.video

import java.util.concurrent.ConcurrentLinkedQueue

class ExternalTitleEvent {
    var externalTitleShow: Boolean = false
        set(value) {
            // Assigning the current value again notifies no one; listeners run before field is
            // updated, so reading externalTitleShow inside a callback still returns the old value.
            if (field != value) {
                dispatchEvent(value)
            }
            field = value
        }

    private val listeners = ConcurrentLinkedQueue<ExternalTitleStateChangeListener>()

    private fun dispatchEvent(show: Boolean) {
        for (listener in listeners) {
            listener.onTitleStateChange(show)
        }
    }


    fun addObserver(listener: ExternalTitleStateChangeListener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener)
        }
    }

    fun clearObserver() {
        listeners.clear()
    }

    fun removeObserver(listener: ExternalTitleStateChangeListener) {
        listeners.remove(listener)
    }
}
