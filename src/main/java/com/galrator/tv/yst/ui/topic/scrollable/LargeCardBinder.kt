/*
 * Binds AutoPlayCard items in a topic list by handing holder creation and binding to one lazily
 * built LargeCardItemBinder, which gets this binder as its AdapterListener. An exposure report is
 * sent when a card's view is attached to the window. On item click the card is opened and a click
 * report is sent. Both reports read the card from the view's IdRes5.item_data tag and take their
 * layout fields from the group DisplayItem.
 */
package com.galrator.tv.yst.ui.topic.scrollable

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.core.DisplayItem
import app.core.IdRes5

import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.util.AutoPlayUtils
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.binder.BaseVideoInfoItemBinder
import com.galrator.tv.yst.widget.itembinder.binder.LargeCardItemBinder

import java.lang.ref.WeakReference

class LargeCardBinder(
    private val group: DisplayItem
) : ItemViewBinder<AutoPlayCard, BaseVideoInfoItemBinder.CardHolder>(), AdapterListener {

    /**
     * Built on first use and shared by every holder. The delegate receives this binder only
     * through a WeakReference, so it can forward clicks without holding a strong reference back.
     */
    private val cardBinder by lazy { LargeCardItemBinder(WeakReference(this)) }

    override fun onViewAttachedToWindow(holder: BaseVideoInfoItemBinder.CardHolder) {
        super.onViewAttachedToWindow(holder)
        // If the tag is missing or holds another type, no exposure is reported.
        val data = holder.itemView.getTag(IdRes5.item_data)
        if (data is AutoPlayCard) {
            val params = mapOf(
                "layoutid" to "${group.sequence}",
                "layout" to "${group.name}",
                "position" to "${group.position}",
                "resources_id" to "${data.cardId}",
                "group_name" to "${group.description}",
                "content_type_id" to "${data.cardTypeId}",
                "content_type_name" to data.cardTypeName
            )
            NeuronReportHelper.reportExposure("ott-platform.ott-layout.layoutlist.all.show", params)
        }
    }

    override fun onItemClick(position: Int, view: View?) {
        val data = view?.getTag(IdRes5.item_data)
        if (data is AutoPlayCard) {
            // view cannot be null here: a null view makes data null, which fails the type check
            // above.
            with(AutoPlayUtils) { data.goto(view!!.context) }
            // position is reported 1-based, so adapter position 0 is sent as "1". The exposure
            // report sends the group's own position instead.
            val params = mapOf(
                "layoutid" to "${group.sequence}",
                "layout" to "${group.name}",
                "position" to "${position + 1}",
                "resources_id" to "${data.cardId}",
                "group_name" to "${group.description}",
                "content_type_id" to "${data.cardTypeId}",
                "content_type_name" to data.cardTypeName
            )
            NeuronReportHelper.reportClick("ott-platform.ott-layout.layoutlist.0.click", params)
        }
    }

    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): BaseVideoInfoItemBinder.CardHolder {
        return getLargeCardBinder().onCreateViewHolder(inflater, parent)
    }

    private fun getLargeCardBinder(): LargeCardItemBinder {
        return cardBinder
    }

    override fun onBindViewHolder(
        holder: BaseVideoInfoItemBinder.CardHolder,
        item: AutoPlayCard
    ) {
        getLargeCardBinder().onBindViewHolder(holder, item)
    }
}
