package com.galrator.tv.yst.activity

import android.view.LayoutInflater
import android.view.ViewGroup
import com.bilibili.lib.image2.BiliImageLoader
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.api.vip.VipPanel

/**
 * One benefit (prize) of a VIP price card: its icon and name.
 */
class PrizeItemDelegate : ItemViewBinder<VipPanel.Prize, BenefitVH>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): BenefitVH {
        return BenefitVH.create(parent)
    }

    override fun onBindViewHolder(holder: BenefitVH, item: VipPanel.Prize) {
        holder.tvTitle.text = item.prizeName.orEmpty()
        // Cleared first so a recycled holder shows no stale icon while the new one loads.
        holder.icon.setImageURI(null)
        val url = item.prizeIcon
        if (!url.isNullOrBlank()) {
            BiliImageLoader.with(holder.itemView.context).url(url).into(holder.icon)
        }
    }
}
