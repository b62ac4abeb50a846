/*
 * Binds one ranking card from a MainRecommendV3.Data: the cover, a sequence image, an optional
 * corner badge and the title. Focus switches the title between a delayed marquee and an end
 * ellipsis. Every view is reached through the nullable binding, so a view that is absent is
 * skipped rather than failing.
 */
package com.galrator.tv.yst.ui.main.content.viewholder

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.LayoutIds
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.util.setVisible
import com.vallevan.lib.util.size
import com.vallevan.tab.databinding.YsttabRankCoverVipItemLayoutBinding

class RankLevelViewHolder(
    val parent: ViewGroup,
    itemView: View =
        LayoutInflater.from(parent.context).inflate(
            LayoutIds.ysttab_rank_cover_vip_item_layout,
            parent,
            false
        )
) : BaseViewHolder<YsttabRankCoverVipItemLayoutBinding>(itemView, YsttabRankCoverVipItemLayoutBinding::class.java) {

    fun onBind(data: MainRecommendV3.Data?) {
        // A new listener is set on every bind and replaces the old one. On focus the title starts
        // to scroll after a delay of 500. On blur the pending delay runnable is cancelled and the
        // text is cut with an ellipsis at the end.
        itemView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding?.tvRankCardTitle?.setMarqueeDelay(500)
               binding?. tvRankCardTitle?.setEllipsizeStyle(TextUtils.TruncateAt.MARQUEE)
            } else {
                binding?.tvRankCardTitle?.removeDelayRunnable()
                binding?. tvRankCardTitle?.setEllipsizeStyle(TextUtils.TruncateAt.END)
            }
        }
        // cover is requested at the size of its card container
        binding?.ivRankCardCover?.let{
            // The container's size is split into width and then height, so the cover URL asks for
            // an image of the card's own size. A null cover is passed as an empty string.
            val size = binding!!.cvCardContainer.size
            val width = size.component1()
            val height = size.component2()
            val coverUrl = ImageUrlHelper.forCustom(data?.cover ?: "", width, height)
            TvImageLoader.get().displayImage(coverUrl, it)
        }

        binding?.ivCardSequence?.let{
            TvImageLoader.get().displayImage(data?.seqCover, it)
        }

        binding?.ivRankCardCornerRT?.let{
            // A null or empty badge link hides the corner view, so a reused card does not keep an
            // earlier badge visible.
            if (data?.badge?.link.isNullOrEmpty()) {
                 it.setVisible(false)
            } else {
                it.loadUrlWithHeight(data?.badge?.link)
                it.setVisible(true)
            }
        }
        binding?. tvRankCardTitle?.setText(data?.title)
    }
}
