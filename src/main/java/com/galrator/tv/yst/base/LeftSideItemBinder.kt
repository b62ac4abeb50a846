/*
 * Binds option items into a side list for a multitype adapter and can force a fixed width on every
 * row. It also remembers which row view last gained focus and which was last selected. Each bound
 * row stores its item and adapter position as view tags. The focus and selection callbacks read
 * the item back from that tag, notify the LeftSideCallback, and then store the view. The getters
 * read the tag of the stored view later.
 */
package com.galrator.tv.yst.base

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.core.R
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.widget.component.TabItemView
import com.galrator.tv.yst.base.inter.IOptionData
import com.galrator.tv.yst.base.inter.LeftSideCallback

class LeftSideItemBinder(private val callback: LeftSideCallback?, private val width: Int? = null,
                         private val indicatorEnabled: Boolean = true) :
        ItemViewBinder<IOptionData, LeftSideItemBinder.LeftSideViewHolder>() {

    override fun onBindViewHolder(holder: LeftSideViewHolder, item: IOptionData) {
        // A non-null width overrides the inflated layout width of every bound row; null keeps the
        // width from the layout.
        width?.let {
            val layoutParams = holder.itemView.layoutParams
            layoutParams.width = width
            layoutParams.apply { holder.itemView.layoutParams = layoutParams }
        }
        holder.tvTitle.text = item.title
        (holder.itemView as? TabItemView)?.let {
            it.setListener({ view ->
                onSelected(view)
            }, { view ->
                onFocus(view)
            })
            it.setIndicatorEnable(indicatorEnabled)
        }
        // These tags are what onFocus, onSelected and both getters read back. Because they are set
        // again on every bind, a recycled view reports the item it was most recently bound to.
        holder.itemView.setTag(R.id.item_data, item)
        holder.itemView.setTag(R.id.position, holder.bindingAdapterPosition)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): LeftSideViewHolder {
        val itemView: View = inflater.inflate(R.layout.item_left_sider, parent, false)
        return LeftSideViewHolder(itemView)
    }

    private var focusedView: View? = null
    private var selectedView: View? = null

    private fun onFocus(view: View) {
        // When any row gains focus, the previously selected view loses its selected state, but it
        // stays the remembered selection.
        selectedView?.isSelected = false
        val data = view.getTag(R.id.item_data) as? IOptionData
        // The callback receives the newly focused item and the previously focused one, because
        // focusedView is only updated after this call.
        callback?.onFocus(data, getFocusedItem())
        focusedView = view
    }

    private fun onSelected(view: View) {
        // Selecting the same view again keeps its selected state; selecting a different view
        // clears the old one's.
        if (view != selectedView) {
            selectedView?.isSelected = false
        }
        val data = view.getTag(R.id.item_data) as? IOptionData
        // As with focus, getSelectedItem still returns the previous selection while the callback
        // runs.
        callback?.onSelected(data, getSelectedItem())
        selectedView = view
    }

    fun getFocusedItem(): IOptionData? {
        return focusedView?.getTag(R.id.item_data) as? IOptionData
    }


    fun getSelectedItem(): IOptionData? {
        return selectedView?.getTag(R.id.item_data) as? IOptionData
    }

    class LeftSideViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val tvTitle: TextView = itemView.findViewById(R.id.title)
    }
}
