/*
 * Holds one shared list of weakly referenced listeners and, on notifyListeners, calls onChanged on
 * each one still alive while dropping entries whose listener has been collected.
 */
package com.galrator.tv.yst.ui.history

import java.lang.ref.WeakReference
import java.util.ArrayList

// 以弱引用持有监听者的单例
class HistoryListeners private constructor(){
    private var listeners = ArrayList<WeakReference<Listener>>()

    interface Listener {
        fun onChanged()
    }

    companion object {
        val instance by lazy {
            InstanceHolder.instance
        }
    }

    fun notifyListeners() {
        // Walking from the end lets removeAt drop an entry without shifting the indices still to
        // be visited.
        for (index in listeners.indices.reversed()) {
            val target = listeners[index].get()
            if (target !=null) {
                target.onChanged()
            } else {
                listeners.removeAt(index)
            }
        }
    }

    private object InstanceHolder {
        val instance = HistoryListeners()
    }
}
