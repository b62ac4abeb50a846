/*
 * Turns play-control broadcasts into calls on the player given at construction. Intents that are
 * null or carry another action are dropped, and the string extra type then selects pause, resume,
 * seek or exit. Unknown or missing types do nothing.
 */
package com.galrator.tv.yst.player.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlin.DeprecationLevel
import tv.danmaku.android.log.BLog
import tv.danmaku.videoplayer.basic.adapter.IPlayer

@Deprecated(message = "该广播弃用", level = DeprecationLevel.WARNING)
class ProjectionEventBroadcastReceiver(private val player: IPlayer) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || intent.action != "com.galrator.tv.yst.ACTION_PLAY_CONTROL") {
            return
        }
        val type = intent.getStringExtra("type")
        when (type) {
            "pause" -> {
                BLog.d("ProjectionEventBroadcastReceiver", "receive pause")
                player.pausePlaying()
            }
            "resume" -> {
                BLog.d("ProjectionEventBroadcastReceiver", "receive resume")
                player.resumePlaying()
            }
            "seek" -> {
                val pos = intent.getIntExtra("position", 0)
                BLog.d("ProjectionEventBroadcastReceiver", "seek to $pos")
                // A missing position extra reads as 0 and is skipped, as is any negative value, so
                // a seek to 0 is never sent.
                if (pos > 0)
                    player.sendEvent("BasePlayerEventSeekTo", pos)
            }
            "exit" -> {
                BLog.d("ProjectionEventBroadcastReceiver", "exit projection")
                player.sendEvent("BasePlayerEventExit")
            }
        }
    }
}
