/*
 * Shows a title row: view creation and the title text are handed to a lazily made TitleTextBinder,
 * and bind stores the item on the row view so the attach callback can read it back and send an
 * exposure report with the item's layout fields.
 */
package com.galrator.tv.yst.ui.topic

import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.DisplayItem
import app.core.IdRes5
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.report.NeuronReportHelper

class TitleItemBinder2 : ItemViewBinder<DisplayItem, TitleVH>() {

    private val titleTextBinder by lazy { TitleTextBinder() }

    override fun onBindViewHolder(holder: TitleVH, item: DisplayItem) {
        // The attach callback only receives the holder, so the item is kept in this tag; without
        // it no exposure is sent.
        holder.itemView.setTag(IdRes5.item_data, item)
        // A null title is bound as an empty string.
        titleTextBinder.onBindViewHolder(holder, item.title ?: "")
    }

    override fun onViewAttachedToWindow(holder: TitleVH) {
        super.onViewAttachedToWindow(holder)
        val data = holder.itemView.getTag(IdRes5.item_data)
        if (data is DisplayItem) {
            val paramsMap = mapOf(
                "layoutid" to data.sequence.toString(),
                "layout" to data.name.toString(),
                "group_name" to data.description.toString()
            )
            NeuronReportHelper.reportExposure(
                "ott-platform.ott-layout.layoutlist.0.show", paramsMap
            )
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TitleVH {
        return titleTextBinder.onCreateViewHolder(inflater, parent)
    }

}
