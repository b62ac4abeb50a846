/*
 * Checks interaction data and asks the widget to follow upMid unless that data marks it as already
 * followed.
 */
package com.galrator.tv.yst.video.ui.unite

import android.view.View
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.interactiondb.InteractionDolby

internal class FollowingCheckCallback(
    private val widget: DynamicTopGroupWidget,
    private val upMid: Long,
    private val info: AutoPlayCard?,
    private val view: View
) : (InteractionDolby?) -> Unit {
    override fun invoke(dolby: InteractionDolby?) {
        // A null result or a false flag counts as not following, so the request is still made.
        if (dolby?.isIs_following != true) {
            DynamicTopGroupWidget.requestFollowUp(widget, upMid, info, view)
        }
    }
}
