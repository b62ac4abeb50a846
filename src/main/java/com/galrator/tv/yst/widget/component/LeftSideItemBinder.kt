/*
 * Binds option entries to list rows and passes each row's focus and selection changes on to a
 * LeftSideCallback. Rows that are TabItemView get this binder's onSelected and onFocus as their
 * listeners. Each row stores its option and position as view tags, which the handlers read back to
 * report the current and previous option. The binder remembers the last focused and last selected
 * row, so one binder instance holds that state for every row it binds.
 */
package com.galrator.tv.yst.widget.component

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.R

class LeftSideItemBinder(
    private val callback: LeftSideCallback?,
    private val itemWidth: Int? = null,
    private val indicatorEnable: Boolean = true
) : ItemViewBinder<IOptionData, LeftSideItemBinder.LeftSideViewHolder>() {
    /**
     * Row last reported as selected; its selected state is cleared when another row is selected or
     * when any row gains focus.
     */
    private var lastSelectedView: View? = null
    private var lastFocusView: View? = null
    /**
     * Gaining focus deselects the last selected row, even if it is this same row. The callback
     * receives the earlier focused option because lastFocusView is updated only after the call.
     */
    private fun onFocus(view: View) {
        lastSelectedView?.isSelected = false
        val curData = view.getTag(R.id.item_data) as? IOptionData
        callback?.onFocus(curData, getLastFocusOption())
        lastFocusView = view
    }

    private fun onSelected(view: View) {
        // Selecting the same row again keeps it selected. Otherwise the previous row is
        // deselected, which restyles it through TabItemView without firing its select listener.
        if (lastSelectedView != view) {
            lastSelectedView?.isSelected = false
        }
        val curData = view.getTag(R.id.item_data) as? IOptionData
        callback?.onSelected(curData, getLastSelectedOption())
        lastSelectedView = view
    }

    fun getLastFocusOption(): IOptionData? {
        return lastFocusView?.getTag(R.id.item_data) as? IOptionData
    }

    fun getLastSelectedOption(): IOptionData? {
        return lastSelectedView?.getTag(R.id.item_data) as? IOptionData
    }

    override fun onBindViewHolder(holder: LeftSideViewHolder, item: IOptionData) {
        // A given width overrides the inflated layout width; without one, the width from the
        // layout stays.
        itemWidth?.let {
            val layoutParams = holder.itemView.layoutParams
            layoutParams.width = itemWidth
            holder.itemView.layoutParams = layoutParams
        }
        holder.tvTitle.text = item.title
        // Listeners and the indicator setting apply only when the inflated row is a TabItemView;
        // any other view just shows the title.
        val itemView = holder.itemView as? TabItemView
        itemView?.setListener(::onSelected, ::onFocus)
        itemView?.setIndicatorEnable(indicatorEnable)
        // The handlers and getters read these tags when an event happens, so they are refreshed on
        // every bind as rows are recycled.
        holder.itemView.setTag(R.id.item_data, item)
        holder.itemView.setTag(R.id.position, holder.bindingAdapterPosition)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LeftSideViewHolder {
        val view = inflater.inflate(R.layout.item_left_sider, parent, false)
        return LeftSideViewHolder(view)
    }

    class LeftSideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.title)
    }
}
