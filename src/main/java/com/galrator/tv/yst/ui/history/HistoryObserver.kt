/*
 * Provides one process-wide observer that sends a no-argument update signal to listeners it holds
 * only through weak references. Registering therefore does not keep a listener alive. notifyUpdate
 * prunes references that have been cleared.
 */
package com.galrator.tv.yst.ui.history

import java.lang.ref.WeakReference

class HistoryObserver private constructor() {

    var mWrListeners = ArrayList<WeakReference<UpdateListener>>()


    fun interface UpdateListener {
        fun onUpdate()
    }

    fun notifyUpdate() {
        var i = mWrListeners.size
        // The walk runs backwards so that removeAt(i) shifts only entries already visited. With
        // three entries where index 1 has been cleared, the walk visits 2, then removes 1, then
        // visits 0, and no entry is skipped.
        while (--i >= 0) {
            val listener = mWrListeners[i].get()
            if (listener != null) {
                listener.onUpdate()
            } else {
                // drop listeners that have been garbage collected
                mWrListeners.removeAt(i)
            }
        }
    }

    fun registerListener(listener: UpdateListener) {
        var i: Int = mWrListeners.size
        while (--i >= 0) {
            // An equal listener that is still referenced makes the call return early, so the same
            // listener is never stored twice.
            if (mWrListeners[i].get() == listener) {
                return
            }
        }
        mWrListeners.add(WeakReference(listener))
    }

    fun unregisterListener(listener: UpdateListener) {
        var i: Int = mWrListeners.size
        while (--i >= 0) {
            if (mWrListeners[i].get() == listener) {
                mWrListeners.removeAt(i)
            }
        }
    }

    companion object {
        /**
         * The holder object is created on first access to instance, and every access returns that
         * same observer.
         */
        val instance by lazy {
            ObserverHolder.observer
        }
    }

    private object ObserverHolder {
        val observer = HistoryObserver()
    }
}
