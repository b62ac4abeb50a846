/*
 * Contract through which a BizEvent is handed to a listener.
 */
package app.core

import com.bilibili.lib.rpc.track.model.BizEvent

interface BizEventListener {
    fun onBizEvent(event: BizEvent)
}
