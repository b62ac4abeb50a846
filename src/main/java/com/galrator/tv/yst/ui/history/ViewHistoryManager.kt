/*
 * Keeps one shared instance that holds weak references to history listeners; notifying calls each
 * live listener and drops references whose listener has been garbage collected.
 */
package com.galrator.tv.yst.ui.history

import java.lang.ref.WeakReference

/**
 * 历史记录的数据更新监听
 */
class ViewHistoryManager private constructor() {

    private var listeners: ArrayList<WeakReference<HistoryListener>> = ArrayList()

    interface HistoryListener {
        fun onHistoryChanged()
    }

    fun notifyListeners() {
        // Walking indices from the end lets removeAt(i) drop a dead entry without shifting entries
        // not yet visited.
        for (i in listeners.indices.reversed()) {
            val historyListener = listeners[i].get()
            if (historyListener != null) {
                historyListener.onHistoryChanged()
            } else {
                listeners.removeAt(i)
            }
        }
    }


    companion object {

        /**
         * The instance is created on the first getInstance call and reused afterwards.
         */
        private val instanceLazy = lazy { SingletonHolder.instance }
        fun getInstance() = instanceLazy.value
    }

    private object SingletonHolder {
        val instance = ViewHistoryManager()
    }
}
