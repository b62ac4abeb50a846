/*
 * Callback for a follow-state lookup that calls DynamicTopGroupWidget.followUp when the
 * InteractionDolby is null or reports not following.
 */
package com.galrator.tv.yst.video.ui.unite

import android.view.View
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.InteractionDolby

internal class FollowCheckCallback(
    private val widget: DynamicTopGroupWidget,
    private val upMid: Long?,
    private val info: AutoPlayCard?,
    private val view: View
) : (InteractionDolby?) -> Unit {

    // Follows the uploader only when not already following.
    override fun invoke(dolby: InteractionDolby?) {
        if (dolby == null || !dolby.isIs_following) {
            // upMid must be non-null by this point, as the !! throws otherwise.
            DynamicTopGroupWidget.followUp(widget, upMid!!, info, view)
        }
    }
}
