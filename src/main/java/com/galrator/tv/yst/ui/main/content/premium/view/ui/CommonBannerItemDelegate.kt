/*
 * Binds a CommonBannerItemData into an inflated premium quality banner view in a multitype list. A
 * full bind fills the title, icons, labels, cover and button, wires click and focus callbacks, and
 * restores focus. A bind carrying the "just_update_button_text" payload only rewrites the button
 * text.
 */
package com.galrator.tv.yst.ui.main.content.premium.view.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import app.core.ColorRes2
import app.core.LayoutIds
import com.bilibili.lib.image2.BiliImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.lib.util.getSize
import com.vallevan.lib.util.res2Color
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.YsttabItemPremiumQualityBannerBinding

class CommonBannerItemDelegate(
    private val mCallback: ItemActionListener<PremiumBannerItemModel>?
) : ItemViewDelegate<CommonBannerItemData, BaseViewHolder<*>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<*> {
        val view = LayoutInflater.from(context).inflate(
            LayoutIds.ysttab_item_premium_quality_banner,
            parent,
            false
        )
        return BaseViewHolder(view, YsttabItemPremiumQualityBannerBinding::class.java)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        item: CommonBannerItemData,
        payloads: List<Any>
    ) {
        // A partial refresh touches only the button text and returns early, so images, listeners
        // and focus are not reapplied.
        if (payloads.contains("just_update_button_text")) {
            val binding = holder.binding as? YsttabItemPremiumQualityBannerBinding
            binding?.tvPlayButton?.text =
                item.playButtonText?.takeIf { it.isNotBlank() } ?: "超能播放"
            return
        }
        // Without that payload, the base delegate routes to the full bind below.
        super.onBindViewHolder(holder, item, payloads)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        item: CommonBannerItemData
    ) {
        val binding = holder.binding as? YsttabItemPremiumQualityBannerBinding
        binding?.apply {
            // Keeps the mask layer drawn above the other children.
            viewMaskLayer.bringToFront()
            tvTitle.text = item.raw?.title
            // 处理标题图标
            val titleIconUrl = item.raw?.titleLabel?.`val`
            if (titleIconUrl.isNullOrEmpty()) {
                bivTitleIcon.setVisible(false)
            } else {
                bivTitleIcon.setVisible(true)
                bivTitleIcon.loadUrlWithHeight(titleIconUrl, bivTitleIcon.getSize().second)
            }
            // 处理字幕标签
            val coverTag = item.raw?.labels?.find { it.style == 2 }?.cover
            if (coverTag.isNullOrEmpty()) {
                bivSubtitleLabel.setVisible(false)
            } else {
                bivSubtitleLabel.setVisible(true)
                bivSubtitleLabel.loadUrlWithHeight(coverTag, bivSubtitleLabel.getSize().second)
            }
            // 处理副标题文本
            val subTitleText = item.raw?.labels?.find { it.style == 1 }?.text
            tvSubtitle.text = subTitleText
            // Starts with the unfocused tint; the focus listener below swaps it.
            bivPlayIcon.setColorFilter(res2Color(ColorRes2.grey_white))
            BiliImageLoader.with(root.context).url(item.raw?.button?.icon).into(bivPlayIcon)
            // Null or blank text falls back to the default label, the same rule as the payload
            // path.
            tvPlayButton.text = item.playButtonText?.takeIf { it.isNotBlank() } ?: "超能播放"
            BiliImageLoader.with(root.context).url(item.raw?.cover).sizeFallback(1)
                .into(bivBannerCover)
            root.setOnClickListener {
                // The position is read at click time, so it reflects moves made after binding.
                mCallback?.onItemClick(item, holder.bindingAdapterPosition)
            }
            root.setOnFocusChangeListener { _, hasFocus ->
                bivPlayIcon.setColorFilter(
                    if (hasFocus) res2Color(
                        ColorRes2.black_grey_100
                    ) else res2Color(ColorRes2.grey_white)
                )
                mCallback?.onItemFocusChanged(item, holder.bindingAdapterPosition, hasFocus)
            }
            // Requests focus for an item marked focused, unless the root or one of its children
            // already holds focus.
            if (item.focused) {
                if (!root.hasFocus()) {
                    root.requestFocus()
                }
            }
        }
    }
}
