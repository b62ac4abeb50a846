/*
 * Turns play-control broadcasts into player actions. A null intent, or one with any other action,
 * returns early, and the type extra selects pause, resume, stop, exit or seek.
 */
package com.galrator.tv.yst.player

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import bl.PlayerControl
import tv.danmaku.android.log.BLog

class CloudCastReceiver(
    val player:PlayerControl
) : BroadcastReceiver() {

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent?.action != "com.galrator.tv.yst.ACTION_PLAY_CONTROL") {
            return
        }
        // Unknown or missing type values match no branch and have no effect.
        when (intent?.getStringExtra("type")) {
            "pause" -> {
                BLog.i("ProjectionEventBroadcastReceiver", "receive pause")
                player.pause()
            }
            "resume" -> {
                BLog.i("ProjectionEventBroadcastReceiver", "receive resume")
                player.resume()
            }
            "stop" -> {
                // Stopping only works when the context is a ProjectionActivity; otherwise only the
                // log runs.
                BLog.i("ProjectionEventBroadcastReceiver", "stop projection")
                (context as? ProjectionActivity)?.stop()
            }
            "exit" -> {
                BLog.i("ProjectionEventBroadcastReceiver", "exit projection")
                player.postEvent("BasePlayerEventExit")
            }
            "seek" -> {
                val position = intent.getIntExtra("position", 0)
                BLog.i("ProjectionEventBroadcastReceiver", "seek to $position")
                // A missing position defaults to 0, and positions of 0 or less are skipped, so a
                // seek to the very start is never posted.
                if (position > 0) {
                    player.postEvent("BasePlayerEventSeekTo", position)
                }
            }
        }
    }
}
