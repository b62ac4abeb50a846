/*
 * Adapter for the "more" card of a membership top chart. It inflates the card layout and binds a
 * cover image, a title icon, and title and subtitle text from TopChartCardMoreViewData. It does
 * nothing on focus changes. Both images load through BiliImageLoader with the item view's context.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.BaseMembershipViewHolder
import com.vallevan.lib.base.ItemActionListener
import com.vallevan.tab.databinding.TabMembershipTopChartMoreLayoutBinding

class TopChartMoreAdapter(
    listener: ItemActionListener<RecommendHolder>?,
) : BaseMembershipAdapter<TopChartCardMoreViewData, BaseMembershipViewHolder<TabMembershipTopChartMoreLayoutBinding>, TabMembershipTopChartMoreLayoutBinding>(
    listener,
) {

    override fun onCreateViewHolder(
        context: Context,
        parent: ViewGroup,
    ): BaseMembershipViewHolder<TabMembershipTopChartMoreLayoutBinding> {
        // attachToRoot is false; the parent only supplies layout parameters.
        val view = LayoutInflater.from(context).inflate(
            LayoutIds.tab_membership_top_chart_more_layout,
            parent,
            false,
        )
        return BaseMembershipViewHolder(view, TabMembershipTopChartMoreLayoutBinding::class.java)
    }

    override fun onItemFocusChanged(
        view: View,
        holder: BaseMembershipViewHolder<TabMembershipTopChartMoreLayoutBinding>,
        selected: Boolean,
        data: TopChartCardMoreViewData,
    ) {
    }


    override fun bindItem(
        holder: BaseMembershipViewHolder<TabMembershipTopChartMoreLayoutBinding>,
        binding: TabMembershipTopChartMoreLayoutBinding,
        data: TopChartCardMoreViewData,
    ) {
        // 加载封面
        BiliImageLoader.with(holder.itemView.context)
            .url(data.coverUrl)
            .into(binding.bivFullCover)

        // Only the title icon has a failure image; a failed cover load sets none.
        BiliImageLoader.with(holder.itemView.context)
            .url(data.titleIconUrl)
            .failureImageResId(DrawableResources.bg_more_esport_select)
            .into(binding.bivTitleIcon)

        // 设置标题，如果为空则使用默认值
        binding.tvTitle.text = data.title?.takeIf { it.isNotEmpty() } ?: "查看更多"

        // 设置副标题，如果为空则使用默认值
        binding.tvSubtitle.text = data.subtitle?.takeIf { it.isNotEmpty() } ?: "点击查看完整榜单"
    }
}
