/*
 * Sends key events to pre-key listeners kept per activity, where the list under the null key acts
 * for every activity. transmitDispatchOnPre first passes the event to KeyEventHook. For a non-null
 * activity it then notifies that activity's listeners, followed by the null-key listeners. It
 * skips an event whose eventTime equals the last one it saw.
 */
package com.bilibili.base.keyEvent

import android.app.Activity
import android.view.KeyEvent
import app.core.KeyEventHook

object KeyEventTransmitter {

    interface OnPreKeyListener {
        fun onPreKey(event: KeyEvent?)
    }

    private val listenerMapLazy: HashMap<Activity?, ArrayList<OnPreKeyListener>> by lazy { HashMap() }
    private val listenerMap: HashMap<Activity?, ArrayList<OnPreKeyListener>>
        get() {
            return listenerMapLazy
        }

    fun registerPreKeyListener(activity: Activity?, listener: OnPreKeyListener) {
        listenerMap.let {
            it[activity] ?: run {
                val array = arrayListOf<OnPreKeyListener>()
                it[activity] = array
                array
            }
        }.also {
            if (!it.contains(listener)) {
                it.add(listener)
            }
        }
    }

    private var lastEventTime = 0L

    fun transmitDispatchOnPre(activity: Activity?, event: KeyEvent?) {
        // A repeat with the same eventTime is dropped, so one event dispatched twice reaches the
        // listeners once.
        if (event != null && lastEventTime == event.eventTime) {
            return
        }
        KeyEventHook.onKeyEvent(event)

        if (activity != null) {
            listenerMap[activity]?.forEach { it.onPreKey(event) }
            listenerMap[null]?.forEach { it.onPreKey(event) }
        }

        lastEventTime = event?.eventTime ?: 0L
    }

    fun unRegisterPreKeyListener(activity: Activity?, listener: OnPreKeyListener) {
        listenerMap[activity]?.let {
            if (it.isEmpty()) {
                return@let
            }
            it.remove(listener)
            // An emptied list is removed, so the map does not keep the activity as a key.
            if (it.isEmpty()) {
                listenerMap.remove(activity)
            }
        }
    }
}
