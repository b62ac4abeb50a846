/*
 * Binds one zone name to a focusable TV list item, where focusing the item acts as choosing it.
 * bind stores the zone and sets its text; onFocusChange bolds the title, reports a click and moves
 * the activity's ZoneIndexViewModel to the zone's column, and restores the normal font when focus
 * leaves. Reporting resets the shared PlaySpmTracker before recording this click.
 */
package com.galrator.tv.yst.ui.index.v2.adapter

import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.core.Ids
import app.core.PlaySpmTracker
import com.google.gson.JsonObject
import com.galrator.tv.yst.api.zone.ZoneName
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.index.v2.ZoneIndexViewModel
import com.galrator.tv.yst.util.getActivityFromView

class ZoneChannelAdapterHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener {

    private val titleView: TextView = itemView.findViewById(Ids.text)
    /**
     * Zone from the last bind; while null, report fields are empty and the column index is 0.
     */
    private var currentZone: ZoneName? = null

    init {
        itemView.setOnFocusChangeListener(this)
    }

    /**
     * Failures are ignored silently, so a failed report never blocks the column switch that
     * follows it.
     */
    private fun reportZoneClick(zoneName: ZoneName?) {
        try {
            val spmTool = PlaySpmTracker
            // Reset comes before recording under 3, unlike the category tab, which calls
            // retainClick instead.
            spmTool.reset()
            spmTool.recordClick(3, "\u5206\u533a\u7c7b\u578b", zoneName?.pgcZoneName ?: "")
            val screeningCondition = JsonObject().apply {
                // A null zone or id yields an empty category_id in both the JSON and the event.
                addProperty("category_id", zoneName?.pgcZoneId ?: "")
            }
            NeuronReportHelper.reportClick(
                "ott-platform.ott-index.screening-condition.all.click",
                mutableMapOf(
                    "screening-condition" to screeningCondition.toString(),
                    "category_id" to (zoneName?.pgcZoneId ?: ""),
                    "model_type" to "3",
                    "label_name" to (zoneName?.pgcZoneName ?: ""),
                    "spmid" to "ott-platform.ott-index.0.0",
                    "from_spmid" to spmTool.fromSpmid,
                ),
            )
        } catch (_: Exception) {
            // ignore
        }
    }

    fun bind(data: ZoneName) {
        currentZone = data
        // The title is made focusable on every bind, while focus callbacks stay on itemView.
        titleView.isFocusable = true
        titleView.text = data.pgcZoneName.orEmpty()
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if (hasFocus) {
            boldStyle(titleView)
            v?.let {
                (getActivityFromView(it) as? FragmentActivity)?.let { activity ->
                    reportZoneClick(currentZone)

                    // The zone id is converted to an Int column index; a null zone or id gives 0.
                    ZoneIndexViewModel.forActivity(activity).setColumnIndex(currentZone?.pgcZoneId?.toInt() ?: 0)
                }
            }
        } else {
            // Focus loss only restores the font; the column index stays at the last focused zone.
            normalStyle(titleView)
        }
    }
}
