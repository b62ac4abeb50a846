/*
 * Binds a rank list's VIP cover card. onCreateViewHolder inflates the layout into a
 * BaseViewHolder. onBindViewHolder loads the cover, both corner marks and the sequence image from
 * the item's RankCardData and installs focus and click handlers. Both handlers forward to the
 * optional listener with the holder's adapter position read at event time, not at bind. Losing
 * focus also dims the card container.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.bilibili.lib.image.TvImageLoader
import com.drakeet.multitype.ItemViewDelegate
import com.galrator.tv.yst.api.rank.RankCardData
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.util.getSize
import com.vallevan.lib.util.setVisible
import com.vallevan.tab.databinding.YstuiRankCoverVipItemLayoutBinding

/**
 * 排行榜单Cover类型会员卡片
 */
class RankCoverVipDelegate(
    private val listener: ItemInteractionListener?,
) : ItemViewDelegate<CoverItemViewData, BaseViewHolder<*>>() {
    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): BaseViewHolder<*> {
        // Inflated with a null parent, so the layout params declared on the root are not applied
        // here.
        val view = LayoutInflater.from(context).inflate(LayoutIds.ystui_rank_cover_vip_item_layout, null)
        return BaseViewHolder(view, YstuiRankCoverVipItemLayoutBinding::class.java)
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder<*>,
        item: CoverItemViewData,
    ) {
        // The as? casts give null on a mismatched binding or data type instead of throwing; each
        // later step checks for null.
        val vb = holder.binding as? YstuiRankCoverVipItemLayoutBinding
        val itemData = item.data as? RankCardData

        // Replaced on every bind, so the lambda captures this item and binding rather than the
        // holder's previous one.
        holder.itemView.onFocusChangeListener =
            View.OnFocusChangeListener { v, hasFocus ->
                onFocusChanged(vb, holder, item, v, hasFocus)
            }

        if (vb != null) {
            vb.ivRankCardCover?.let { cover ->
                // the image is sized to the card container, not to the image view
                val (width, height) = vb.cvCardContainer.getSize()
                // With no RankCardData the picked URL falls back to an empty string before sizing.
                val url = ImageUrlHelper.forCustom(
                    itemData?.let { RankCardUrls.pickVerticalUrl(it) } ?: "",
                    width,
                    height,
                )
                TvImageLoader.get().displayImage(url, cover)
            }
        }

        vb?.ivRankCardCorner?.let {
            // The left corner shows only when cornerMark.cover is non-empty; a missing item, mark
            // or cover hides it.
            if (itemData?.cornerMark?.cover.isNullOrEmpty()) {
                it.setVisible(false)
            } else {
                TvImageLoader.get().displayImage(itemData?.cornerMark?.cover, it)
                it.setVisible(true)
            }
        }

        vb?.ivRankCardCornerRT?.let {
            // The top-right corner follows the same rule on cornerMark.link.
            if (itemData?.cornerMark?.link.isNullOrEmpty()) {
                it.setVisible(false)
            } else {
                it.loadUrlWithHeight(itemData?.cornerMark?.link)
                it.setVisible(true)
            }
        }

        vb?.ivCardSequence?.let {
            // Unlike the corners, this image is never hidden and is loaded even when seqCover is
            // null.
            TvImageLoader.get().displayImage(itemData?.cornerMark?.seqCover, it)
        }

        holder.itemView.setOnClickListener {
            onItemClick(holder, item, it)
        }
    }

    private fun onFocusChanged(
        binding: YstuiRankCoverVipItemLayoutBinding?,
        holder: BaseViewHolder<*>,
        item: CoverItemViewData,
        view: View,
        hasFocus: Boolean,
    ) {
        // Focused is fully opaque, unfocused is 60%.
        binding?.cvCardContainer?.alpha = if (hasFocus) 1f else 0.6f
        listener?.onItemFocusChanged(
            view,
            hasFocus,
            holder.bindingAdapterPosition,
            item,
        )
    }

    private fun onItemClick(
        holder: BaseViewHolder<*>,
        item: CoverItemViewData,
        view: View,
    ) {
        // bindingAdapterPosition can be RecyclerView.NO_POSITION if the holder is no longer bound.
        listener?.onItemClicked(
            view,
            holder.bindingAdapterPosition,
            item,
        )
    }
}
