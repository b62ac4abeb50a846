/*
 * Handles a click on a bottom tail item. A null item, or one with jump type 0, scrolls the
 * enclosing list back to the top, returns to the title and reports a fast-top click. Any other
 * item routes to the index scheme, with extras built from the item, and reports a zone click.
 */
package com.galrator.tv.yst.ui.main.content.recommend

import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.main.ModBottom
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.MainRecommendFragment
import com.galrator.tv.yst.widget.TailLayout
import com.vallevan.lib.IMain
import com.vallevan.lib.route.schemeUri

internal class BottomItemClickListener(private val viewHolder: RecyclerView.ViewHolder) : TailLayout.OnItemClickListener {
    override fun onItemClick(item: ModBottom?) {
        if (item == null || item.jump_type == 0) {
            // The scroll, title and back-top steps run only when the item view's direct parent is
            // a RecyclerView, but the two reports below still fire.
            if (viewHolder.itemView.parent is RecyclerView) {
                (viewHolder.itemView.parent as RecyclerView).scrollToPosition(0)
                (viewHolder.itemView.context as? IMain)?.go2Title()
                ((viewHolder.itemView.context as? IMain)?.getCurrentFragment() as MainRecommendFragment).whenBackTop()
            }
            InfoEyesReportHelper.reportGeneral("tv_home_click", "16")
            NeuronReportHelper.reportClick("ott-platform.ott-home.fasttop.0.click")
        } else {
            // Without a wrapper activity the click is dropped, with no routing and no report.
            val activity = TvUtils.getWrapperActivity(viewHolder.itemView.context) ?: return
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/index")).extras(ItemClickRequestExtras(item)).build(),
                activity
            )
            InfoEyesReportHelper.reportGeneral(
                InfoEyesReportHelper.generateZoneType(0, true),
                "5"
            )
        }
    }
}
