/*
 * Handles a click on a rank item. If the item view's context resolves to a RankActivity, it hides
 * that activity's panel, sends a rank click event with its report source, and sends a click report
 * with option 7. Any other host does nothing.
 */
package com.galrator.tv.yst.ui.rank

import android.view.View
import bl.ClickReporter
import bl.EventReporter
import com.galrator.tv.yst.support.TvUtils

internal class RankItemClickListener(private val itemView: View) : View.OnClickListener {
    override fun onClick(view: View) {
        // The activity is looked up from the stored item view, not from the view passed to
        // onClick.
        val activity = TvUtils.getWrapperActivity(itemView.context)
        if (activity is RankActivity) {
            activity.hidePanel()
            EventReporter.report(
                "tv_rank_click",
                "3",
                RankActivity.getReportSource(activity)
            )
            ClickReporter.reportClickWithExtras(
                "ott-platform.ott-rank.ranklist.all.click", mapOf(
                    "option" to "7"
                )
            )
        }
    }
}
