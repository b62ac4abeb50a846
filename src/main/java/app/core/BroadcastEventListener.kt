/*
 * Callback contract for receiving each BroadcastEvent passed to an implementing listener.
 */
package app.core

import com.bilibili.lib.rpc.track.model.broadcast.BroadcastEvent

interface BroadcastEventListener {
    fun onBroadcastEvent(event: BroadcastEvent)
}
