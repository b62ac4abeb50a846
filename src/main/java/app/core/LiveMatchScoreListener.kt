package app.core

import android.content.Intent

/** Gets the live match score broadcast ("action_live_match_score_broadcast"). */
interface LiveMatchScoreListener {
    fun onMatchScoreChanged(intent: Intent?)
}
