/*
 * Filters player events: only event code 10052 reaches the handler's deleteCurrentAndPlayNext, and
 * any data arguments are ignored.
 */
package com.vallevan.cts

/**
 * 把播放器事件转给 [IEventHandle]
 */
class PlayerEventHandleDelegate(private val eventHandle: IEventHandle) {

    fun onEvent(what: Int, vararg data: Any) {
        if (what == 10052) {
            eventHandle.deleteCurrentAndPlayNext()
        }
    }
}
