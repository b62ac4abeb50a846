/*
 * Shows one row of the interactive menu as an icon and a title taken from an InteractionItem.
 * Binding stores the item in the view's tag. The focus listener reads the item back from the tag
 * and binds it again, so the style follows both the item's selected flag and the current focus.
 * Selected or focused rows are bold and fully opaque, and all other rows are normal weight at 0.7
 * alpha.
 */
package com.galrator.tv.yst.video.ui.menuadapter

import android.graphics.Typeface
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.galrator.tv.yst.video.LayoutIds
import com.galrator.tv.yst.video.ResourceIds
import com.galrator.tv.yst.video.ui.menudata.InteractionItem

/**
 * 互动菜单列表的每一项控件
 */
class InteractiveItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    private val iconView: ImageView = itemView.findViewById(ResourceIds.iv_icon)
    private val titleView: TextView = itemView.findViewById(ResourceIds.tv_title)

    init {
        // The holder must be bound before it can gain focus, because handleFocusChange casts the
        // tag.
        itemView.onFocusChangeListener = View.OnFocusChangeListener { view, hasFocus ->
            handleFocusChange(view, hasFocus)
        }
    }

    fun bindItem(itemData: InteractionItem) {
        titleView.text = itemData.getTitle()
        iconView.setImageResource(itemData.getIconRes())
        // The tag lets the focus handler, which receives only the view, find the item again.
        itemView.tag = itemData
        itemView.isSelected = itemData.isSelected()
        // Either condition is enough, so a focused but unselected row is still bold at alpha 1.
        if (itemView.isSelected || itemView.hasFocus()) {
            titleView.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            titleView.alpha = 1f
        } else {
            titleView.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            titleView.alpha = 0.7f
        }
    }

    private fun handleFocusChange(view: View?, hasFocus: Boolean) {
        // Binding again recomputes the style from the view's own focus state rather than from the
        // hasFocus argument.
        val itemData = view?.tag as InteractionItem
        bindItem(itemData)
    }

    companion object {
        fun create(parent: ViewGroup): InteractiveItemHolder {
            return InteractiveItemHolder(
                LayoutInflater.from(parent.context)
                    .inflate(LayoutIds.player_menu2_interactive_item, parent, false)
            )
        }
    }
}
