/*
 * Forwards broadcasts whose action is "action_live_match_score_broadcast" to a
 * LiveMatchScoreListener that is held only weakly, so the receiver does not keep it alive.
 */
package com.galrator.tv.yst.ui.livedetail

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.core.LiveMatchScoreListener
import java.lang.ref.WeakReference

class LiveMatchScoreReceiver(private val actWrf: WeakReference<LiveMatchScoreListener>) :
    BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        // Once the listener has been collected, get() returns null and the broadcast is dropped.
        val activity = actWrf.get()
        if (intent?.action == "action_live_match_score_broadcast" && activity != null) {
            activity.onMatchScoreChanged(intent)
        }
    }

    companion object {
    }
}
