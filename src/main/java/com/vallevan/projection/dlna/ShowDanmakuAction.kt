/*
 * Counterpart of the hide action: shows danmaku on the handler's current player, catching and
 * logging any throwable with the state's open flag rather than letting it escape.
 */
package com.vallevan.projection.dlna

import com.vallevan.projection.nvalink.DanmakuState
import tv.danmaku.android.log.BLog

class ShowDanmakuAction(
    private val handler: DLNAProjectionHandler,
    private val state: DanmakuState
) : () -> Unit {
    override fun invoke() {
        try {
            val player = handler.playerRef.get()
            player?.showDanmaku()
        } catch (e: Throwable) {
            BLog.e("DLNAProjectionHandler", "SwitchDanmaku fail, msg=$e, open=${state.open}")
        }
    }
}
