/*
 * Binds search-result title rows. Binding only stores the DisplayItem in a view tag, and attaching
 * to the window reads it back to report an exposure event with the item's sequence, name and
 * description. The event is therefore sent on each attach, not once per bind.
 */
package app.core

import android.view.LayoutInflater
import android.view.ViewGroup

import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.search.results.ResultTitleVH

class ResultTitleBinder : ItemViewBinder<DisplayItem, ResultTitleVH>() {
    override fun onViewAttachedToWindow(holder: ResultTitleVH) {
        super.onViewAttachedToWindow(holder)
        // Reporting is skipped when no DisplayItem was bound to this view yet.
        val item = holder.itemView.getTag(IdRes.item_data)
        if (item is DisplayItem) {
            // Null fields are sent as the text "null" by the string templates.
            NeuronReportHelper.reportExposure(
                "ott-platform.ott-layout.layoutlist.0.show",
                mapOf(
                    "layoutid" to "${item.sequence}",
                    "layout" to "${item.name}",
                    "group_name" to "${item.description}",
                ),
            )
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup,
    ): ResultTitleVH {
        return ResultTitleVH.create(parent)
    }

    override fun onBindViewHolder(
        holder: ResultTitleVH,
        item: DisplayItem,
    ) {
        holder.itemView.setTag(IdRes.item_data, item)
    }
}
