/*
 * Holds the views of one prize item, inflated from the item layout. bindPrize draws the static
 * content. setCornerMarkVisible and updateIconAlpha draw the selection state, and the adapter
 * calls them separately so that a partial update touches only one view.
 */
package com.galrator.tv.yst.ui.benefit

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.bilibili.lib.image2.view.BiliImageView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.benefit.Prize
import com.galrator.tv.yst.support.TvUtils

class RvPrizesVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    companion object {
        fun create(parent: ViewGroup): RvPrizesVH {
            val v = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_benefit_popup_item, parent, false)
            return RvPrizesVH(v!!)
        }
    }

    private val icon: BiliImageView = itemView.findViewById(R.id.biv_icon)
    private val cornerMark: AppCompatImageView = itemView.findViewById(R.id.biv_corner_mark)
    private val title: TextView = itemView.findViewById(R.id.tv_title)

    fun bindPrize(prize: Prize) {
        val radius = TvUtils.getDimensionPixelSize(R.dimen.px_8).toFloat()
        // The radius is given for the first two corner arguments and zero for the last two, so
        // only two corners are rounded.
        val roundingParams = RoundingParams.fromCornersRadii(radius, radius, 0f, 0f)
        BiliImageLoader.with(itemView.context)
            .url(prize.prizeIcon)
            .fadeDuration(0)
            .roundingParams(roundingParams)
            .into(icon)
        title.text = prize.prizeName
    }

    fun setCornerMarkVisible(isSelected: Boolean) {
        if (isSelected) {
            cornerMark.visibility = View.VISIBLE
        } else {
            // GONE removes the mark from layout, rather than only hiding it.
            cornerMark.visibility = View.GONE
        }
    }

    /**
     * The icon is dimmed to 0.4 only when the limit is reached and this item is unselected; in
     * every other case it is drawn at 1.0.
     */
    fun updateIconAlpha(shouldLimitAlpha: Boolean, isSelected: Boolean) {
        if (shouldLimitAlpha && !isSelected) {
            icon.alpha = 0.4f
        } else {
            icon.alpha = 1.0f
        }
    }
}
