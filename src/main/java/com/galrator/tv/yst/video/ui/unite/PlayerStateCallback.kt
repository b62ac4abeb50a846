/*
 * Maps an integer player state to an action: 1 replays the player and refreshes its menu with a
 * following check, 0, 2 and 3 request a follow, and 11 hides the control container; other states
 * do nothing.
 */
package com.galrator.tv.yst.video.ui.unite

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.facade.PlayerGetter

internal class PlayerStateCallback(
    private val activity: AppCompatActivity,
    private val widget: DynamicTopGroupWidget,
    private val upMid: Long,
    private val info: AutoPlayCard?,
    private val view: View
) : (Int) -> Unit {
    override fun invoke(state: Int) {
        // Stops once the activity is destroyed, so no player or widget calls run on it.
        if (activity.isDestroyed) return

        when (state) {
            1 -> {
                // With no player for the activity, state 1 does nothing.
                val player = PlayerGetter.getPlayer(activity)
                player?.let {
                    it.replay(true)
                    it.refreshMenu(
                        FollowingCheckCallback(widget, upMid, info, view)
                    )
                }
            }
            0,
            2,
            3 -> DynamicTopGroupWidget.requestFollowUp(widget, upMid, info, view)
            11 -> widget.getMPlayerContainer()?.controlContainerService?.hide()
        }
    }
}
