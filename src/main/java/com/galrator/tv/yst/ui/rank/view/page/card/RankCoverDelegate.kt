/*
 * Binds rank cover items to a card view: it inflates the card layout, loads a horizontal cover
 * image at a fixed size, and shows or hides two corner badges depending on the card data. It also
 * sets focus and click listeners on the card. Focus dims unfocused cards and, when
 * ab166CardEnlarge is on, drives a spring amplifier. Focus and click events go to the owning
 * RankCoverItemAdapter's callbacks, and only when the adapter is that type. Each bind creates a
 * new amplifier and new listeners, which replace the ones left on a recycled view.
 */
package com.galrator.tv.yst.ui.rank.view.page.card

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.ColorRes2
import app.core.CoverItemViewData
import app.core.DimenIds
import app.core.LayoutIds
import app.core.RankCardUrls
import com.bilibili.lib.image.TvImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.rank.RankCardData
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.SpringCardAmplifier
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.YstuiRankCoverItemLayoutBinding

class RankCoverDelegate :
    ItemViewDelegate<CoverItemViewData, BaseViewHolder<YstuiRankCoverItemLayoutBinding>>() {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseViewHolder<YstuiRankCoverItemLayoutBinding> {
        // With a null parent, the layout_* attributes of the layout's root are not applied when
        // inflating.
        val inflate = LayoutInflater.from(context).inflate(LayoutIds.ystui_rank_cover_item_layout, null)
        return BaseViewHolder(inflate, YstuiRankCoverItemLayoutBinding::class.java)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<YstuiRankCoverItemLayoutBinding>,
        data: CoverItemViewData
    ) {

        // Made again on each bind, so its state stays with the current item. Its listeners set
        // both scale axes the same, and set elevation only on API 21 and above, where the property
        // exists.
        val cardAmplifier = SpringCardAmplifier(
            scaleUpdateListener = { scale ->
                holder.itemView.scaleX = scale
                holder.itemView.scaleY = scale
            },
            elevationUpdateListener = { elevation ->
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    holder.itemView.elevation = elevation
                }
            },
            scaleEnd = 1.0784f,
        )

        // A safe cast: for any other payload this is null, so both badges are hidden and the cover
        // URL falls back to empty.
        val rankCardData = data.data as? RankCardData

        // When the flag is off, the background is left as it is, so a recycled view keeps whatever
        // it had.
        if (TvUtils.ab166CardEnlarge) {
            holder.itemView.setBackgroundColor(TvUtils.getColor(ColorRes2.transparent))
        }

        holder.itemView.setOnFocusChangeListener { v, hasFocus ->
            onCardFocusChange(holder, data, cardAmplifier, v, hasFocus)
        }

        holder.binding?.ivCover?.let {
            val coverUrl = rankCardData?.let { card ->
                RankCardUrls.pickHorizontalUrl(card)
            } ?: ""
            // Asks for an image sized to the px_408 by px_230 dimensions.
            val transformedUrl = ImageUrlHelper.forCustom(
                url = coverUrl,
                w = res2Dimension(DimenIds.px_408),
                h = res2Dimension(DimenIds.px_230)
            )
            TvImageLoader.get().displayImage(transformedUrl, it)
        }

        holder.binding?.ivCorner?.let {
            val coverUrl = rankCardData?.cornerMark?.cover
            // Hidden for both null and empty, so a stale badge from a recycled view is not shown.
            if (coverUrl.isNullOrEmpty()) {
                it.setVisible(false)
            } else {
                TvImageLoader.get().displayImage(coverUrl, it)
                it.setVisible(true)
            }
        }
        holder.binding?.ivCornerRT?.let {
            val url = rankCardData?.cornermarks
            if (url.isNullOrEmpty()) {
                it.setVisible(false)
            } else {
                // The badge is shown before loading. If the call below throws, runCatching catches
                // it and the badge is hidden again.
                it.setVisible(true)
                val enabled = kotlin.runCatching {
                    // Only the first entry's link is used; the emptiness check above makes index 0
                    // present.
                    it.loadUrlWithHeight(rankCardData?.cornermarks!![0].link)
                }.isSuccess
                if (!enabled) {
                    it.setVisible(false)
                }
            }
        }

        holder.itemView.setOnClickListener { v ->
            onCardClick(holder, data, v)
        }
    }

    private fun onCardFocusChange(
        holder: BaseViewHolder<YstuiRankCoverItemLayoutBinding>,
        item: CoverItemViewData,
        cardAmplifier: SpringCardAmplifier,
        view: View?,
        hasFocus: Boolean
    ) {
        // A focused card is fully opaque, and an unfocused one drops to 0.6.
        view?.alpha = if (hasFocus) 1f else 0.6f
        (adapter as? RankCoverItemAdapter)?.focusChangeCallback?.invoke(view, hasFocus, holder.bindingAdapterPosition, item)
        if (TvUtils.ab166CardEnlarge) {
            cardAmplifier.onFocusChange(hasFocus)
        }
    }

    private fun onCardClick(
        holder: BaseViewHolder<YstuiRankCoverItemLayoutBinding>,
        item: CoverItemViewData,
        view: View?
    ) {
        (adapter as? RankCoverItemAdapter)?.clickCallback?.invoke(holder.itemView, holder.bindingAdapterPosition, item)
    }
}
