/*
 * Forwards live match score broadcasts to a listener that is held weakly, so this receiver does
 * not keep the listener alive.
 */
package com.galrator.tv.yst.livedetail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import app.core.LiveMatchScoreListener

import java.lang.ref.WeakReference

class LiveMatchScoreReceiver(private val actWrf: WeakReference<LiveMatchScoreListener>) : BroadcastReceiver() {
    companion object {}

    override fun onReceive(context: Context?, intent: Intent?) {
        val callback = actWrf.get()
        val action = intent?.action
        // Broadcasts with any other action, and any that arrive after the listener has been
        // collected, are ignored.
        if(action == "action_live_match_score_broadcast" && callback != null){
            callback.onMatchScoreChanged(intent)
        }
    }
}
