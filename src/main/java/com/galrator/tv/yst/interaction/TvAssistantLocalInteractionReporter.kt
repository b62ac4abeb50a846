/*
 * Forwards a successful local interaction, tagged LOCAL_UI, to the TV assistant uplink service
 * found through BLRouter. A null content reference is only logged, and a missing service means
 * nothing is sent.
 */
package com.galrator.tv.yst.interaction

import com.bilibili.lib.blrouter.BLRouter
import com.galrator.tv.yst.tvassistant.uplink.ITvAssistantUplink
import tv.danmaku.android.log.BLog

object TvAssistantLocalInteractionReporter {
    fun report(
        ref: ContentRef?,
        action: InteractionAction,
        status: InteractionStatus,
    ) {
        if (ref == null) {
            BLog.i("TvAssistantInteractionSync", "local interaction success, skip uplink: target unavailable action=$action")
            return
        }
        // runCatching keeps uplink exceptions from reaching the caller; a failure is only logged
        // as a warning.
        runCatching {
            BLRouter.get(ITvAssistantUplink::class.java)?.sendInteractionState(
                InteractionStateChange(ref, action, status, InteractionSource.LOCAL_UI),
            )
        }.onFailure {
            BLog.w("TvAssistantInteractionSync", "local interaction uplink failed action=$action", it)
        }
    }
}
