/*
 * Reacts to an integer result code from a player flow, doing nothing once the activity is
 * destroyed.
 */
package com.galrator.tv.yst.video.ui.unite

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.player.facade.PlayerGetter

internal class PlayerResultHandler(
    private val activity: AppCompatActivity,
    private val widget: DynamicTopGroupWidget,
    private val upMid: Long?,
    private val info: AutoPlayCard?,
    private val view: View
) : (Int) -> Unit {

    override fun invoke(code: Int) {
        if (activity.isDestroyed) {
            return
        }
        when (code) {
            // Codes 0, 2 and 3 follow the uploader at once; upMid must be non-null here.
            0, 2, 3 -> DynamicTopGroupWidget.followUp(widget, upMid!!, info, view)
            // Code 1 replays the player and hands refreshMenu a FollowCheckCallback, which follows
            // only for a null or not-following result.
            1 -> {
                val player = PlayerGetter.getPlayer(activity)
                if (player != null) {
                    player.replay(true)
                    player.refreshMenu(FollowCheckCallback(widget, upMid, info, view))
                }
            }
            // Code 11 hides the control container; any other code is ignored.
            11 -> widget.mPlayerContainer?.controlContainerService?.hide()
        }
    }
}
