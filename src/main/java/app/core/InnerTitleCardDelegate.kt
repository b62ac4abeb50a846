package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.bilibili.lib.image2.BiliImageLoader
import com.bilibili.lib.image2.bean.RoundingParams
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.dynamic.type.TitleType
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.BaseMembershipViewHolder
import com.galrator.tv.yst.widget.itembinder.utils.loadUrlWithHeight
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.tab.databinding.TabRecyclerViewItemMainOtherThreeCardItemBinding

/**
 * Cards of module type 46: a cover with its corner mark and the title and description under it.
 */
class InnerTitleCardDelegate(listener: ItemActionListener<RecommendHolder>?) :
    BaseMembershipAdapter<InnerTitleCardViewData, BaseMembershipViewHolder<TabRecyclerViewItemMainOtherThreeCardItemBinding>,
        TabRecyclerViewItemMainOtherThreeCardItemBinding>(listener) {

    override fun bindItem(
        holder: BaseMembershipViewHolder<TabRecyclerViewItemMainOtherThreeCardItemBinding>,
        binding: TabRecyclerViewItemMainOtherThreeCardItemBinding,
        item: InnerTitleCardViewData
    ) {
        val data = item.data
        val cover = data?.cover ?: data?.cover2 ?: ""
        BiliImageLoader.with(holder.itemView.context)
            .url(cover)
            .roundingParams(RoundingParams.fromCornersRadius(TvUtils.getDimensionPixelSize(DimenRes3.px_8).toFloat()))
            .into(binding.bivOperationTopicCover)
        binding.bivTag.loadUrlWithHeight(data?.getCornerMarkUrl(), TvUtils.getDimensionPixelSize(DimenRes3.px_40))

        // The dynamic texts win; the card's own title and subtitle are the fallback.
        val title = data?.dynamicExt?.texts?.firstOrNull { it.type == TitleType.TITLE }?.text ?: data?.title ?: ""
        val description = data?.dynamicExt?.texts?.firstOrNull { it.type == TitleType.DESC }?.text ?: data?.subTitle ?: ""
        binding.tvOperationTopicTitle.text = title
        binding.tvOperationTopicSubtitle.text = description
    }

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup
    ): BaseMembershipViewHolder<TabRecyclerViewItemMainOtherThreeCardItemBinding> {
        val view = LayoutInflater.from(context)
            .inflate(LayoutIds.tab_recycler_view_item_main_other_three_card_item, parent, false)
        return BaseMembershipViewHolder(view, TabRecyclerViewItemMainOtherThreeCardItemBinding::class.java)
    }
}
