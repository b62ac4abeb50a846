/*
 * Handles play-control broadcasts by reading the "type" extra. Resume and pause go to a
 * controller, seek and exit are dispatched as player events, and stop goes to the receiving
 * context only when it supports it. Intents with another action or an unknown type are ignored.
 */
package com.vallevan.projection.cloud

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import bl.cp0
import bl.dr0
import bl.vo0
import tv.danmaku.android.log.BLog

class CloudCastReceiver : BroadcastReceiver() {
    private val controller: dr0 = dr0()

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null || intent.action != "com.galrator.tv.yst.ACTION_PLAY_CONTROL") {
            return
        }

        when (intent.getStringExtra("type")) {
            "resume" -> {
                BLog.i(LogTag.tag(), "receive resume")
                controller.resume()
            }
            "pause" -> {
                BLog.i(LogTag.tag(), "receive pause")
                controller.pause()
            }
            "seek" -> {
                val position = intent.getIntExtra("position", 0)
                BLog.i(LogTag.tag(), "seek to $position")
                // A missing position extra defaults to 0, so a seek to zero or a negative position
                // is dropped rather than dispatched.
                if (position > 0) {
                    cp0.c.a("BasePlayerEventSeekTo", position)
                }
            }
            "stop" -> {
                BLog.i(LogTag.tag(), "stop projection")
                (context as? vo0)?.stop()
            }
            "exit" -> {
                BLog.i(LogTag.tag(), "exit projection")
                cp0.c.a("BasePlayerEventExit")
            }
        }

    }
}
