/*
 * Tab strip adapter where each TextOptions item has two flags: isHighlighted marks the selected
 * tab, and isDismissable serves as its focused flag. When a tab gains focus, only that index keeps
 * both flags; its title is coloured and the select listener is told. When a tab loses focus, its
 * highlight is cleared. Binding moves focus to a highlighted tab that lacks it, then colours the
 * title from the flags.
 */
package com.galrator.tv.yst.ui.notification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import app.core.ColorRes5
import app.core.LayoutRes6
import app.core.TextOptions

import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.secondary.databinding.NotificationCenterTabItemBinding

class NotificationTabAdapter : RecyclerView.Adapter<BaseViewHolder<NotificationCenterTabItemBinding>>() {

    private val items = mutableListOf<TextOptions>()
    private var selectListener: ((View, Boolean, Int) -> Unit)? = null

    /**
     * 设置数据
     */
    fun setData(list: List<TextOptions?>?) {
        items.clear()
        // Null entries are dropped, so positions count only the remaining items; a null list
        // empties the adapter.
        list?.filterNotNull()?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    fun getItem(position: Int): TextOptions? {
        // Out-of-range positions give null, which binds as an empty title with the dimmest colour.
        return items.getOrNull(position)
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<NotificationCenterTabItemBinding> {
        val view = LayoutInflater.from(parent.context)
            .inflate(LayoutRes6.notification_center_tab_item, parent, false)
        return BaseViewHolder(view, NotificationCenterTabItemBinding::class.java)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<NotificationCenterTabItemBinding>,
        position: Int
    ) {
        val item = getItem(position)
        holder.binding?.btvTitle?.text = item?.text
        // The listener captures this bind's position and item, and a later bind replaces it. It is set
        // before the focus request below, so a recycled view never reports its previous position.
        holder.itemView.setOnFocusChangeListener { view, hasFocus ->
            onFocusChanged(position, holder, item, view, hasFocus)
        }
        if (item?.isHighlighted == true&&!holder.itemView.isFocused) {
            //没有获得焦点的选中项需要让其获得焦点
            holder.itemView.requestFocus()
        }
        // Example: highlighted false and dismissable true give white_text; both false give
        // white_text_70.
        applyTabColor(holder, item?.isHighlighted==true, item?.isDismissable==true)
    }

    /**
     * 处理焦点变化并回调监听
     */
    private fun onFocusChanged(
        position: Int,
        holder: BaseViewHolder<NotificationCenterTabItemBinding>,
        item: TextOptions?,
        view: View,
        hasFocus: Boolean
    ) {
        if (hasFocus) {
            // These two calls only rewrite the model flags and notify nothing, so other visible
            // tabs change colour only through their own focus-loss callback or a later bind.
            updateSelection(position)
            updateFocused(position)
            // With selected passed as true, the first branch wins and the focused tab shows
            // black_grey_100.
            applyTabColor(holder, true, true)
        } else {
            // The item loses its highlight, so a later bind will not pull focus back to it.
            item?.isHighlighted = false //让item移动掉焦点也取消
            applyTabColor(holder, false, false)
        }
        selectListener?.invoke(view, hasFocus, position)
    }

    private fun applyTabColor(
        holder: BaseViewHolder<NotificationCenterTabItemBinding>?,
        selected: Boolean,
        focused: Boolean
    ) {
        // Branch order matters: selected wins over focused, and a tab with neither flag gets the
        // 70 percent white.
        when {
            selected -> holder?.binding?.btvTitle?.setTextColor(
                ContextCompat.getColor(
                    FoundationAlias.getFapp(),
                    ColorRes5.black_grey_100
                )
            )

            focused -> holder?.binding?.btvTitle?.setTextColor(
                ContextCompat.getColor(
                    FoundationAlias.getFapp(),
                    ColorRes5.white_text
                )
            )

            else -> holder?.binding?.btvTitle?.setTextColor(
                ContextCompat.getColor(
                    FoundationAlias.getFapp(),
                    ColorRes5.white_text_70
                )
            )
        }
    }

    /**
     * 更新选中状态
     */
    fun updateSelection(position: Int) {
        // Leaves at most one item highlighted; a position outside the list clears every item.
        items.forEachIndexed { index, item ->
            item.isHighlighted = (index == position)
        }
    }

    /**
     * 更新焦点状态
     */
     fun updateFocused(position: Int) {
        // Same pattern as updateSelection, applied to the flag that applyTabColor reads as
        // focused.
        items.forEachIndexed { index, item ->
            item.isDismissable = (index == position)
        }
    }

    fun setSelectListener(listener: ((View, Boolean, Int) -> Unit)?) {
        // Called after the focus colours are applied, with the adapter position captured at bind
        // time.
        selectListener = listener
    }
}
