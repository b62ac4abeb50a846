/*
 * Binds the trailing "more" tile of the booking list. It fills the title and subtitle from
 * BookingMoreViewData and sends clicks to the listener on the owning BookingSubModuleAdapter. One
 * styling routine sets the title weight and the icon tint at bind time and again on every focus
 * change.
 */
package com.galrator.tv.yst.ui.main.content.my.booking

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ColorRes2
import app.core.LayoutIds
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.util.res2Color
import com.vallevan.tab.databinding.TabMyBookingItemTailMoreBinding

class BookingMoreDelegate : ItemViewDelegate<BookingMoreViewData, BaseViewHolder<*>>()  {
    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        item: BookingMoreViewData
    ) {
        // If the holder has any other binding type, binding does nothing and leaves the layout
        // unfilled.
        val binding = holder.binding as? TabMyBookingItemTailMoreBinding
        binding ?:return
        binding.tvTitle.text = item.title
        // The fixed default text is used when raw is null, the subtitle is null, or the subtitle
        // is only whitespace.
        binding.tvSubtitle.text = item.raw?.subtitle.orEmpty().let {
            if (it.isBlank()) "查看全部预约视频" else it
        }
        // Styles for the current focus now, because a recycled view may already have focus and the
        // listener only fires on a change.
        setupViewByFocusState(holder, item, binding, binding.root.hasFocus())
        // Clicks are dropped unless the adapter is a BookingSubModuleAdapter with a listener set;
        // the position is read at click time.
        binding.root.setOnClickListener { v ->
            (adapter as? BookingSubModuleAdapter)?.itemActionListener?.onItemClick(item, holder.bindingAdapterPosition)
        }
        binding.root.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            setupViewByFocusState(holder, item, binding, hasFocus)
        }
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ) = LayoutInflater.from(context).inflate(LayoutIds.tab_my_booking_item_tail_more, parent, false).let {
        BaseViewHolder<TabMyBookingItemTailMoreBinding>(it, TabMyBookingItemTailMoreBinding::class.java)
    }
    private fun setupViewByFocusState(
        holder: BaseViewHolder<*>,
        data: BookingMoreViewData,
        binding: TabMyBookingItemTailMoreBinding,
        hasFocus: Boolean) {
        if (hasFocus) {
            binding.tvTitle.boldStyle()
        } else {
            binding.tvTitle.normalStyle()
        }
        val iconTint = if (hasFocus) {
            binding.ivIcon.alpha = 1.0f
            res2Color(ColorRes2.black_grey_100)
        } else {
            binding.ivIcon.alpha = 0.7f
            res2Color(ColorRes2.grey_white)
        }
        binding.ivIcon.setColorFilter(iconTint)
    }
}
