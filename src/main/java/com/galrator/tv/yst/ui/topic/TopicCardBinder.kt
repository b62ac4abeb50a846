/*
 * Binds topic cards through a lazily made LargeCardItemBinder, which creates and binds the views,
 * and sends an exposure report on attach and a click report on item click. Both paths read the
 * DisplayItem from the view's IdRes5.item_data tag, fill in the card's internal track id from the
 * constructor when the card has none, and build the same report map from the item, the card and
 * the constructor values. On click, the card's goto runs before the click report is sent.
 */
package com.galrator.tv.yst.ui.topic

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.DisplayItem
import app.core.IdRes5
import app.core.SearchMode
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.binder.BaseVideoInfoItemBinder
import com.galrator.tv.yst.widget.itembinder.binder.LargeCardItemBinder
import java.lang.ref.WeakReference

class TopicCardBinder(
    private val wrf: WeakReference<VodTopicActivity>,
    private val internalTrackId: String?,
    private val fromSpmid: String?,
    private val childIpName: String,
    private val ipId: Long
) : ItemViewBinder<DisplayItem, BaseVideoInfoItemBinder.CardHolder>(), AdapterListener {

    /**
     * The card binder receives a weak reference to this binder, which is also the AdapterListener.
     */
    private val largeCardBinder by lazy {
        LargeCardItemBinder(WeakReference(this))
    }

    override fun onViewAttachedToWindow(holder: BaseVideoInfoItemBinder.CardHolder) {
        super.onViewAttachedToWindow(holder)
        val data = holder.itemView.getTag(IdRes5.item_data)
        if (data is DisplayItem) {
            // Only a null or empty id is replaced, so a track id the card already has is kept; the
            // card object itself is changed, so code that reads it later, such as goto on click,
            // sees the filled id.
            if (data.card != null && data.card!!.internalTrackId.isNullOrEmpty()) {
                data.card?.internalTrackId = internalTrackId
            }
            val paramsMap = mutableMapOf(
                "layoutid" to data.sequence.toString(),
                "layout" to data.name.toString(),
                "position" to (data.position + 1).toString(),
                "resources_id" to data.card?.cardId.toString(),
                "group_name" to data.description.toString(),
                "content_type_id" to data.card?.cardTypeId.toString(),
                "content_type_name" to data.card?.cardTypeName.toString(),
                "internal_track_id" to (internalTrackId ?: ""),
                "from_spmid" to (fromSpmid ?: ""),
                "mode" to SearchMode.currentMode()
            )
            // The ip_name and ip_id keys are added only when set: an empty name or an id of 0 or
            // less leaves the key out.
            if (childIpName.isNotEmpty()) {
                paramsMap["ip_name"] = childIpName
            }
            if (ipId > 0) {
                paramsMap["ip_id"] = ipId.toString()
            }
            NeuronReportHelper.reportExposure(
                "ott-platform.ott-layout.layoutlist.all.show", paramsMap
            )
        }
    }

    override fun onItemClick(position: Int, view: View?) {
        // When view is null the tag is null, the is-check fails and nothing runs, so the view!!
        // below is only reached with a non-null view.
        val data = view?.getTag(IdRes5.item_data)
        if (data is DisplayItem) {
            if (data.card != null && data.card!!.internalTrackId.isNullOrEmpty()) {
                data.card?.internalTrackId = internalTrackId
            }

            data.card?.let { card ->
                with(AutoPlayUtils) { card.goto(view!!.context) }
            }
            val paramsMap = mutableMapOf(
                "layoutid" to data.sequence.toString(),
                "layout" to data.name.toString(),
                "position" to (data.position + 1).toString(),
                "resources_id" to data.card?.cardId.toString(),
                "group_name" to data.description.toString(),
                "content_type_id" to data.card?.cardTypeId.toString(),
                "content_type_name" to data.card?.cardTypeName.toString(),
                "internal_track_id" to (internalTrackId ?: ""),
                "from_spmid" to (fromSpmid ?: ""),
                "mode" to SearchMode.currentMode()
            )
            if (childIpName.isNotEmpty()) {
                paramsMap["ip_name"] = childIpName
            }
            if (ipId > 0) {
                paramsMap["ip_id"] = ipId.toString()
            }
            NeuronReportHelper.reportClick(
                "ott-platform.ott-layout.layoutlist.0.click", paramsMap
            )
        }
    }


    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BaseVideoInfoItemBinder.CardHolder {
        return largeCardBinder.onCreateViewHolder(inflater, parent)
    }


    override fun onBindViewHolder(holder: BaseVideoInfoItemBinder.CardHolder, item: DisplayItem) {
        largeCardBinder.onBindViewHolder(holder, item)
    }
}
