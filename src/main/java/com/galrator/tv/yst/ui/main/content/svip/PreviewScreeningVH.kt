/*
 * Binds one preview-screening list item: onBind fills the cover, corner mark, title, date and
 * location from a Data item and forwards clicks to the optional listener.
 */
package com.galrator.tv.yst.ui.main.content.svip

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.LayoutIds
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.MainRecommendV3.Data
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.tab.databinding.TabPreviewSceeningItemLayoutBinding

class PreviewScreeningVH(
    val parent: ViewGroup,
    itemView: View = LayoutInflater.from(parent.context)
        .inflate(LayoutIds.tab_preview_sceening_item_layout, parent, false),
    private val listener: NestedItemActionListener<Data?, MainRecommendV3?>? = null,
) : BaseViewHolder<TabPreviewSceeningItemLayoutBinding>(itemView, TabPreviewSceeningItemLayoutBinding::class.java) {

    fun onBind(data: Data?, dataV3: MainRecommendV3?) {
        binding?.ivCover?.let {
            BiliImageLoader.with(itemView.context).url(data?.horizontalCover)
                .into(it)
        }
        // Badge type 2 selects corner-mark style 2; any other type, or a null data or badge, falls
        // back to style 1.
        binding?.cmvTag?.loadUrl(
            if (data?.badge?.badgeType == 2) 2 else 1,
            data?.getCornerMarkUrl()
        )
        binding?.tvTitle?.text = data?.title
        binding?.tvDate?.text = data?.screening?.time
        binding?.tvLocation?.text = data?.screening?.location
        // The click listener is replaced on every bind and reads bindingAdapterPosition when
        // clicked, so it reports the item's current position; -1 is always passed as the last
        // argument.
        itemView.setOnClickListener {
            listener?.onItemClick(data, bindingAdapterPosition, dataV3, -1)
        }

    }

}
