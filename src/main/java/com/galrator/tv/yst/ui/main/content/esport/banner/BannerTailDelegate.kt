/*
 * Binds the tail item of a multitype list. It inflates a full-width row, shows the item's button
 * text or a fixed fallback label, and holds focus against left, right and down keys. Focus
 * switches the label between bold and normal styles. Focus changes and clicks go to the optional
 * callback with the holder's position at event time.
 */
package com.galrator.tv.yst.ui.main.content.esport.banner

import android.content.Context
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.tab.databinding.TabEsportItemBackToTopBinding

class BannerTailDelegate( private val mItemActionCallback: ItemActionCallback? = null) : ItemViewDelegate<ESportTailViewData, BaseViewHolder<TabEsportItemBackToTopBinding>>() {


    override fun onBindViewHolder(
        holder: BaseViewHolder<TabEsportItemBackToTopBinding>,
        item: ESportTailViewData
    ) {
        with(holder.binding) {
            // Null, empty or whitespace-only text falls back to the fixed label.
            this?.tvBackTop?.text = if (item.buttonText.isNullOrBlank()) "返回顶部" else item.buttonText
        }
        // Swallow down/left/right so focus cannot leave this item in those directions
        holder.itemView.setOnKeyListener { view, keyCode, keyEvent ->
            when (keyCode) {
                KeyEvent.KEYCODE_DPAD_LEFT, KeyEvent.KEYCODE_DPAD_RIGHT,KeyEvent.KEYCODE_DPAD_DOWN-> {
                    return@setOnKeyListener true
                }
            }
            // Up, OK and all other keys return false, so default handling still moves focus up or
            // performs the click.
            return@setOnKeyListener false
        }
        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            if(hasFocus){
                holder.binding?.tvBackTop?.boldStyle()
            }else{
                holder.binding?.tvBackTop?.normalStyle()
            }
            // bindingAdapterPosition is read when the event fires, not at bind time; it may be
            // RecyclerView.NO_POSITION if the holder is no longer bound.
            mItemActionCallback?.onFocusChange(v,holder.bindingAdapterPosition,hasFocus,item)
        }
        holder.itemView.setOnClickListener {
            mItemActionCallback?.onClick(it,holder.bindingAdapterPosition,item)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<TabEsportItemBackToTopBinding> {
        return BaseViewHolder(LayoutInflater.from(context).inflate(LayoutIds.tab_esport_item_back_to_top,parent,false).apply {
            // These params replace the ones inflate took from the parent, forcing full width and
            // content height.
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT)
        },TabEsportItemBackToTopBinding::class.java)
    }
}
