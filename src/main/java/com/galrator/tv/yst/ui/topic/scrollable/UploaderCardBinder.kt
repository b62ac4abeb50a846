/*
 * Binds uploader cards. A click opens the continuous-play route for the card's uploader, then
 * sends a click report built from the group DisplayItem and the holder's adapter position.
 */
package com.galrator.tv.yst.ui.topic.scrollable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.core.DisplayItem

import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.report.NeuronReportHelper
import com.vallevan.lib.route.schemeUri

class UploaderCardBinder(private val group: DisplayItem) : ItemViewBinder<AutoPlayCard, UpperVH>() {
    override fun onBindViewHolder(holder: UpperVH, item: AutoPlayCard) {
        holder.bind(item)
        // The listener is replaced on every bind so that it captures the item this holder shows
        // now.
        holder.itemView.setOnClickListener {
            reportCardClick(item, this, holder, it)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): UpperVH =
        UpperVH.create(parent)

    companion object {
        private fun reportCardClick(
            item: AutoPlayCard,
            binder: UploaderCardBinder,
            holder: UpperVH,
            itemView: View
        ) {
            // A card without an uploader skips navigation but is still reported.
            item.uploader?.also {
                val upMid = it.upMid
                // The uploader's mid is passed as a string, together with type "up" and a fixed
                // from_spmid.
                val request = RouteRequest.Builder(schemeUri("/continuous"))
                    .extras {
                        put("mid", "$upMid")
                        put("type", "up")
                        put("from_spmid", "ott-platform.ott-layout.0.0")
                    }.build()
                BLRouter.routeTo(request, holder.itemView.context)
            }

            // adapterPosition is 0-based and is reported 1-based. A holder no longer in the
            // adapter returns -1, which is reported as "0".
            val params = mapOf(
                "layoutid" to "${binder.group.sequence}",
                "layout" to "${binder.group.name}",
                "position" to "${holder.adapterPosition + 1}",
                "resources_id" to "${item.cardId}",
                "group_name" to "${binder.group.description}",
                "content_type_id" to "${item.cardTypeId}",
                "content_type_name" to item.cardTypeName
            )
            NeuronReportHelper.reportClick("ott-platform.ott-layout.layoutlist.0.click", params)
        }
    }
}
