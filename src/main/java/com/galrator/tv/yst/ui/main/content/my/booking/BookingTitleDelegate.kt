/*
 * Renders a booking module heading by inflating the heading layout and copying the item's title
 * into it; a null title leaves the text empty.
 */
package com.galrator.tv.yst.ui.main.content.my.booking

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.tab.databinding.TabMyBookingModuleTitleItemLayoutBinding

class BookingTitleDelegate : ItemViewDelegate<BookingTitleViewData, BaseViewHolder<*>>()  {
    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        item: BookingTitleViewData
    ) {
        // With any other binding type the bind does nothing, so the holder keeps whatever text it
        // showed before.
        val binding = holder.binding as? TabMyBookingModuleTitleItemLayoutBinding
        binding ?:return
        binding.tvTitle.text = item.title
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ) = LayoutInflater.from(context).inflate(LayoutIds.tab_my_booking_module_title_item_layout, parent, false).let {
        BaseViewHolder<TabMyBookingModuleTitleItemLayoutBinding>(it, TabMyBookingModuleTitleItemLayoutBinding::class.java)
    }
}
