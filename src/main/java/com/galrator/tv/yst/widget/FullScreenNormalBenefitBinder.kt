/*
 * Binds FullScreenNormalBenefit items into recycled tiles of a multitype list. Each bind rewrites
 * the background colour, width, title, description and icon. A reused holder therefore keeps
 * nothing from the item it showed before.
 */
package com.galrator.tv.yst.widget

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import bl.LayoutIds
import bl.ViewIds
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.view.BiliImageView
import com.drakeet.multitype.ItemViewBinder
import com.galrator.tv.yst.font.boldStyle
import com.galrator.tv.yst.support.TvUtils

class FullScreenNormalBenefitBinder : ItemViewBinder<FullScreenNormalBenefit, FullScreenNormalBenefitBinder.Holder>() {
    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): Holder {
        return Holder(inflater.inflate(LayoutIds.item_vip_normal_benefit, parent, false))
    }

    override fun onBindViewHolder(holder: Holder, item: FullScreenNormalBenefit) {
        // mutate keeps the colour change off other views that share this drawable's state. If the
        // background is not a GradientDrawable, the colour step is skipped.
        val background = holder.itemView.background.mutate() as? GradientDrawable
        background?.setColor(if (item.pinkStyle) 0x265A0015 else 0x33000000)
        holder.itemView.updateLayoutParams<ViewGroup.LayoutParams> {
            // item.width goes through getDimensionPixelSize, so the tile's width changes with
            // every bind.
            width = TvUtils.getDimensionPixelSize(item.width)
        }
        holder.title.text = item.name.orEmpty()
        holder.title.boldStyle()
        holder.description.text = item.description.orEmpty()
        // A description of only spaces is set as text but still hidden.
        holder.description.isVisible = !item.description.isNullOrBlank()
        // The old image is cleared first so that a recycled tile with a null or blank icon url
        // shows no leftover picture.
        holder.icon.setImageURI(null)
        val url = item.icon
        if (!url.isNullOrBlank()) {
            BiliImageLoader.with(holder.itemView.context).url(url).into(holder.icon)
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The views are looked up once per holder, not on each bind.
         */
        val icon: BiliImageView = itemView.findViewById(ViewIds.iv_benefit_icon)
        val title: TextView = itemView.findViewById(ViewIds.tv_benefit_title)
        val description: TextView = itemView.findViewById(ViewIds.vip_benefit_description)
    }
}
