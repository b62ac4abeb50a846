/*
 * Binds tab items to RecyclerView rows, each showing a title, a selection underline and a divider.
 * selectIndex holds the selected position. onBindViewHolder derives each row's underline and title
 * style from it, and changeSelectIndex redraws the old and new rows so that only one row looks
 * selected. Clicks, long clicks and focus changes are forwarded with the row's adapter position to
 * a weakly held AdapterListener, so events are dropped once that listener is collected.
 */
package com.galrator.tv.yst.widget.itembinder.binder

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.util.visibleOrGone
import com.galrator.tv.yst.util.visibleOrHide
import com.galrator.tv.yst.widget.itembinder.AdapterListener
import com.galrator.tv.yst.widget.itembinder.bean.ITabInfo
import com.vallevan.lib.R
import java.lang.ref.WeakReference

class HeaderTabItemBinder(defaultSelectIndex: Int = 0, val listener: WeakReference<AdapterListener>? = null) :
    ItemViewBinder<ITabInfo, HeaderTabItemBinder.TabHolder>() {

    private var recyclerView: RecyclerView? = null

    private var isShowDivider = true

    /**
     * A negative value means no row is selected, since no position matches it. For example,
     * changeSelectIndex(-1) redraws only the old row.
     */
    private var selectIndex: Int? = defaultSelectIndex

    inner class TabHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener, View.OnLongClickListener, View.OnFocusChangeListener {
        var title: TextView = itemView.findViewById(R.id.tab_title)
        var selectLine: View = itemView.findViewById(R.id.view_header_tab_item_line_selected)
        var viewVerticalLine: View = itemView.findViewById(R.id.view_vertical_line)
        var parent = itemView

        init {
            itemView.isFocusableInTouchMode = true
            itemView.isFocusable = true
            itemView.isDuplicateParentStateEnabled = false
            itemView.setOnClickListener(this)
            itemView.setOnFocusChangeListener(this)
            itemView.setOnLongClickListener(this)
        }

        override fun onClick(v: View?) {
            // The position may be RecyclerView.NO_POSITION while the holder is being removed, and
            // it is passed on unchanged.
            listener?.get()?.onItemClick(bindingAdapterPosition, v)
        }

        override fun onFocusChange(v: View?, hasFocus: Boolean) {
            // The underline view is passed instead of the row, so the listener can act on the
            // selection line.
            listener?.get()?.onFocusChange(bindingAdapterPosition, selectLine, hasFocus)
        }

        override fun onLongClick(v: View?): Boolean {
            return listener?.get()?.onItemLongClick(bindingAdapterPosition, v) ?: false
        }

    }

    override fun onBindViewHolder(holder: TabHolder, item: ITabInfo) {
        holder.title.text = item.getTabTitle()
        holder.selectLine.visibleOrHide(holder.bindingAdapterPosition == selectIndex)
        // This compares the row with selectIndex, not with real view focus. The selected tab gets
        // full alpha and bold, and the others are dimmed to 0.7.
        if (isFocused(holder)) {
            holder.title.alpha = 1f
            holder.title.typeface = Typeface.DEFAULT_BOLD
        } else {
            holder.title.alpha = 0.7f
            holder.title.typeface = Typeface.DEFAULT
        }
        holder.viewVerticalLine.visibleOrHide(isShowDivider)
        // The last row never shows a divider, whatever isShowDivider says. With 4 items, lastIndex
        // is 3, so row 3 loses its divider.
        if(isLastOne(holder)){
            holder.viewVerticalLine.visibleOrGone(false)
        }

    }

    private fun isFocused(holder: TabHolder): Boolean {
        return holder.bindingAdapterPosition == selectIndex
    }

    fun changeSelectIndex(position: Int) {
        val oldPosition = selectIndex
        selectIndex = position
        // Both the old and the new row are rebound. Going from 2 to 5 notifies rows 2 and 5, and
        // picking the same row notifies it twice.
        if (oldPosition != null && oldPosition >= 0) {
            adapter.notifyItemChanged(oldPosition)
        }
        if (selectIndex!=null && selectIndex!! >= 0) {
            adapter.notifyItemChanged(selectIndex!!)
        }
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): TabHolder {
        recyclerView = parent as? RecyclerView
        return TabHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_header_tab, parent, false)
        )
    }

    private fun isLastOne(holder: TabHolder): Boolean {
        return holder.bindingAdapterPosition == this.adapterItems.lastIndex
    }

    /**
     * Every row is rebound so that the new divider state shows. The last row still hides its
     * divider.
     */
    fun isShowDivider(isShow: Boolean) {
        this.isShowDivider = isShow
        this.adapter.notifyItemRangeChanged(0, this.adapter.itemCount)
    }


}
