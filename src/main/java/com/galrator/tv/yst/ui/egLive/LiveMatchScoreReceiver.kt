/*
 * Broadcast receiver that passes live match score intents to a callback. It holds the callback
 * only weakly, so the receiver does not keep it alive.
 */
package com.galrator.tv.yst.ui.egLive

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import java.lang.ref.WeakReference

class LiveMatchScoreReceiver(actWrf: WeakReference<MatchScoreCallback>) : BroadcastReceiver() {
    private val actRef: WeakReference<MatchScoreCallback>

    init {
        this.actRef = actWrf
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        val act = this.actRef.get()
        // Intents with any other action are ignored, and so is every intent after the callback has
        // been collected.
        if (intent?.action == "action_live_match_score_broadcast" && act != null) {
            act.onScoreReceived(intent)
        }
    }

    companion object
}
