/*
 * Binds operational topic cards in a membership list. Each FullOuterTitleCardViewData supplies a
 * cover, a corner-mark tag, a title and a description, which are drawn into the card's view
 * binding. onCreateViewHolder inflates the item layout and wraps it in BaseMembershipViewHolder
 * with the binding class. bindItem then fills those views each time an item is shown. Focus
 * changes leave the card unchanged.
 */
package app.core

import android.content.Context
import android.graphics.PorterDuff
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.type.TitleType
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.BaseMembershipViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.tab.databinding.TabRecyclerViewItemGuessYouLikeOperationalTopicsCardItemBinding

class OperationalTopicsCardAdapter(listener: ItemActionListener<RecommendHolder>?)
    : BaseMembershipAdapter<FullOuterTitleCardViewData, BaseMembershipViewHolder<TabRecyclerViewItemGuessYouLikeOperationalTopicsCardItemBinding>,
        TabRecyclerViewItemGuessYouLikeOperationalTopicsCardItemBinding>(listener) {

    override fun bindItem(
        holder: BaseMembershipViewHolder<TabRecyclerViewItemGuessYouLikeOperationalTopicsCardItemBinding>,
        binding: TabRecyclerViewItemGuessYouLikeOperationalTopicsCardItemBinding,
        item: FullOuterTitleCardViewData
    ) {
        val data = item.data
        // cover is used first, then cover2 when cover is null, and an empty string when both are
        // null or data itself is null.
        val cover = data?.cover?:data?.cover2?:""
        BiliImageLoader.with(holder.itemView.context)
            .url(cover)
            .roundingParams(
                RoundingParams.fromCornersRadii(
                    TvUtils.getDimensionPixelSize(DimenRes3.px_8).toFloat(), TvUtils.getDimensionPixelSize(DimenRes3.px_8).toFloat(), 0f, 0f
                )
            )
            .into(binding.bivOperationTopicCover)
        binding.bivTag.loadUrlWithHeight(data?.getCornerMarkUrl(), TvUtils.getDimensionPixelSize(DimenRes3.px_40))

        // Takes the first text entry of each TitleType. A missing entry or list shows an empty
        // string, so a reused holder never keeps old text.
        val title = data?.dynamicExt?.texts?.firstOrNull { it.type == TitleType.TITLE }?.text ?: ""
        val description = data?.dynamicExt?.texts?.firstOrNull { it.type == TitleType.DESC }?.text ?: ""

        binding.tvOperationTopicTitle.text = title
        binding.tvOperationTopicSubtitle.text = description

        val sd = ContextCompat.getDrawable(holder.itemView.context, DrawableResources.tab_shape_rectangle_with_8cornor_color_212121)
        // setTint exists from API 21; older devices get the same color through a SRC_IN color
        // filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            sd?.setTint(ContextCompat.getColor(holder.itemView.context, ColorRes.black_grey_50))
        }else{
            @Suppress("DEPRECATION")
            sd?.setColorFilter(ContextCompat.getColor(holder.itemView.context, ColorRes.black_grey_50), PorterDuff.Mode.SRC_IN)
        }
        // If getDrawable returned null, the background is set to null.
        binding.clBottomConstraintLayout.background = sd
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseMembershipViewHolder<TabRecyclerViewItemGuessYouLikeOperationalTopicsCardItemBinding> {
        val view = LayoutInflater.from(context)
            .inflate(
                LayoutIds.tab_recycler_view_item_guess_you_like_operational_topics_card_item,
                parent,
                false
            )
        return BaseMembershipViewHolder(
            view,
            TabRecyclerViewItemGuessYouLikeOperationalTopicsCardItemBinding::class.java
        )
    }

    override fun onItemFocusChanged(
        view: View,
        holder: BaseMembershipViewHolder<TabRecyclerViewItemGuessYouLikeOperationalTopicsCardItemBinding>,
        hasFocus: Boolean,
        item: FullOuterTitleCardViewData
    ) {
        // This card does not react to focus changes.
    }
}
