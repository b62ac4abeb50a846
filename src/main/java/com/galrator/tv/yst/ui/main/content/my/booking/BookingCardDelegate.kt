/*
 * Binds BookingItem-backed card rows in a multitype list, filling the title, subtitles, first
 * label, cover and first corner mark from the item's raw data. onCreateViewHolder inflates the
 * card layout and passes its binding class to BaseViewHolder, and onBindViewHolder casts that
 * binding back before touching any view. Each bind also installs a focus listener, which calls
 * setupViewWithFocusChanged to switch the cover's corner rounding and the title weight. It also
 * installs a click listener that prefers the BookingSubModuleAdapter's item action listener and
 * otherwise navigates to the item's uri.
 */
package com.galrator.tv.yst.ui.main.content.my.booking

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.font.normalStyle
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.util.jump
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.asShortToastShown
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.TabMyBookingCardItemLayoutBinding
import app.core.DimenRes5
import app.core.LayoutIds

class BookingCardDelegate : ItemViewDelegate<BookingCardViewData, BaseViewHolder<*>>() {

    /**
     * Focused cards round only the first two corner radii by px_8 and bold the title; unfocused
     * cards round all corners by px_8 and use the normal title style.
     */
    private fun setupViewWithFocusChanged(
        rootHolder: BaseViewHolder<*>,
        data: BookingCardViewData?,
        hasFocus: Boolean
    ) {
        // Returns without change if the holder was not created with this card layout's binding.
        val viewBinding = rootHolder.binding as? TabMyBookingCardItemLayoutBinding ?: return
        if (hasFocus) {
            viewBinding.bivBookingCover.genericProperties.roundingParams =
                RoundingParams.fromCornersRadii(
                    res2Dimension(DimenRes5.px_8).toFloat(), res2Dimension(
                        DimenRes5.px_8
                    ).toFloat(), 0F, 0F
                )
            boldStyle(viewBinding.tvTitle)
        } else {
            viewBinding.bivBookingCover.genericProperties.roundingParams =
                RoundingParams.fromCornersRadius(res2Dimension(DimenRes5.px_8))
            normalStyle(viewBinding.tvTitle)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder<*>, item: BookingCardViewData) {
        val layoutBinding = (holder.binding as? TabMyBookingCardItemLayoutBinding) ?: return

        layoutBinding.tvTitle.text = item.raw?.title

        if (item.raw?.subtitle.isNullOrBlank()) {
            layoutBinding.tvSubtitle.setVisible(false)
        } else {
            layoutBinding.tvSubtitle.text = item.raw?.subtitle
            layoutBinding.tvSubtitle.setVisible(true)
        }

        val labelInfo = item.raw?.labels?.getOrNull(0)

        // The info row is hidden only when both subtitle2 and the first label's text are blank;
        // for example, subtitle2 "" with label "X" shows the row with only tvLabel visible.
        if (item.raw?.subtitle2.isNullOrBlank() && labelInfo?.text.isNullOrBlank()) {
            layoutBinding.llInfo.setVisible(false)
        } else {
            layoutBinding.llInfo.setVisible(true)
            if (item.raw?.subtitle2.isNullOrBlank()) {
                layoutBinding.tvInfo.setVisible(false)
            } else {
                layoutBinding.tvInfo.text = item.raw?.subtitle2
                layoutBinding.tvInfo.setVisible(true)
            }

            if (labelInfo?.text.isNullOrBlank()) {
                layoutBinding.tvLabel.setVisible(false)
            } else {
                layoutBinding.tvLabel.setVisible(true)
                layoutBinding.tvLabel.text = labelInfo?.text
            }
        }
        BiliImageLoader.with(holder.itemView.context).url(item.raw?.cover)
            .into(layoutBinding.bivBookingCover)

        val cornerMark = item.raw?.cornermarks?.getOrNull(0)
        // Passes 2 when the first corner mark has badgeType 2, otherwise 1, including when the
        // item has no corner marks.
        layoutBinding.cmvTag.loadUrl(
            if (cornerMark != null && cornerMark.badgeType == 2) 2 else 1,
            cornerMark?.link
        )

        // Set on every bind, replacing the previous listener, so a recycled holder reacts for its
        // current item.
        layoutBinding.root.setOnFocusChangeListener { v, hasFocus ->
            setupViewWithFocusChanged(holder, item, hasFocus)
        }

        layoutBinding.root.setOnClickListener {
            (adapter as? BookingSubModuleAdapter)?.itemActionListener?.let { listener ->
                listener.onItemClick(item, holder.bindingAdapterPosition)
            } ?: run {
                // Reached only without an adapter listener: a playStatus of 1 shows a short toast
                // and skips navigation.
                if (item.raw?.playStatus == 1) {
                    asShortToastShown("已预约，敬请期待~")
                    return@setOnClickListener
                }
                jump(item.raw?.uri, holder.itemView.context, item.spmid ?: "")
            }
        }
    }

    override fun onCreateViewHolder(context: Context, parent: ViewGroup): BaseViewHolder<*> {
        // Inflated with attachToRoot false so the RecyclerView attaches it; the binding class lets
        // onBindViewHolder cast holder.binding.
        return BaseViewHolder(
            LayoutInflater.from(context)
                .inflate(LayoutIds.tab_my_booking_card_item_layout, parent, false),
            TabMyBookingCardItemLayoutBinding::class.java
        )
    }
}
