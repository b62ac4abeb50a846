/*
 * Process-wide singleton that broadcasts refreshes to listeners held by weak reference, so being
 * listed never keeps a listener alive.
 */
package com.galrator.tv.yst.ui.history

import java.lang.ref.WeakReference

class RefreshNotifier private constructor() {

    interface RefreshListener {
        fun onRefresh()
    }

    private val listeners = ArrayList<WeakReference<RefreshListener>>()

    // Walks backwards so cleared references can be removed while iterating
    fun notifyListeners() {
        for (i in listeners.indices.reversed()) {
            val listener = listeners[i].get()
            if (listener != null) {
                // Listeners are called from the end of the list toward the start.
                listener.onRefresh()
            } else {
                listeners.removeAt(i)
            }
        }
    }

    companion object {

        /**
         * Both the lazy delegate and the holder object create the single instance on first access.
         */
        val instance: RefreshNotifier by lazy { SingletonHolder.instance }

        private object SingletonHolder {
            val instance = RefreshNotifier()
        }
    }

}
