/*
 * Keeps one shared registry of weakly held listeners; dispatchRefresh calls onRefresh on each
 * listener still alive and drops references that have been cleared.
 */
package com.galrator.tv.yst.ui.history

import java.lang.ref.WeakReference

class HistoryListenerRegistry private constructor() {

    interface Listener {
        fun onRefresh()
    }

    private var listeners: ArrayList<WeakReference<Listener>> = ArrayList()

    fun dispatchRefresh() {
        // 倒序遍历，顺便移除已被回收的监听
        for (i in listeners.indices.reversed()) {
            val listener = listeners[i].get()
            if (listener != null) {
                listener.onRefresh()
            } else {
                listeners.removeAt(i)
            }
        }
    }

    companion object {

        private object SingletonHolder {
            val shared = HistoryListenerRegistry()
        }

        private val instanceLazy = lazy { SingletonHolder.shared }

        /**
         * Each call returns the same instance, which is created only on the first call.
         */
        fun getInstance(): HistoryListenerRegistry = instanceLazy.value
    }
}
