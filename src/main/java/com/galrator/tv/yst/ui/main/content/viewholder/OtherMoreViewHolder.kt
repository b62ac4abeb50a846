/*
 * Shows a "more" tail item with a title, a subtitle and an icon loaded from overImg. It forwards
 * clicks to an optional listener in the same form as MainOtherIndexViewHolder.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import app.core.LayoutIds

import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.tab.databinding.TabMainOtherItemTailMoreBinding

class OtherMoreViewHolder(
    val parent: ViewGroup,
    itemView: View = LayoutInflater.from(parent.context)
        .inflate(LayoutIds.tab_main_other_item_tail_more, parent, false),
    private val listener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null
) : BaseViewHolder<TabMainOtherItemTailMoreBinding>(
    itemView,
    TabMainOtherItemTailMoreBinding::class.java
) {

    fun onBind(data: MainRecommendV3.Data?, v: MainRecommendV3?) {
        binding?.tvTitle?.text = data?.title
        binding?.tvSubtitle?.text = data?.subTitle
        // The icon loads only when the binding has that view, and null data gives a null URL.
        binding?.bivIcon?.let { BiliImageLoader.with(parent.context).url(data?.overImg).into(it) }
        itemView.setOnClickListener {
            // bindingAdapterPosition is read when the tap happens, not at bind time, so the
            // listener gets the item's current position.
            listener?.onItemClick(data,bindingAdapterPosition,v,-1)
        }
    }
}
