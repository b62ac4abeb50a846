/*
 * Binds one MainRecommendV3.Data item into a horizontal card with a cover, a corner tag, a title
 * and a subtitle. Focus changes switch the title between a delayed marquee and end-ellipsis. They
 * also show or hide the subtitle. A click passes the same data and parent object to the optional
 * listener.
 */
package com.galrator.tv.yst.ui.main.content.svip

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.core.LayoutIds
import com.bilibili.lib.image2.BiliImageLoader
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.widget.BaseViewHolder
import com.vallevan.lib.base.NestedItemActionListener
import com.vallevan.lib.util.ViewUtil
import com.vallevan.tab.databinding.RecyclerViewItemMainHorizontalTwoTitleBinding

/**
 * By default the item view is inflated with attachToRoot false so the RecyclerView can attach it;
 * a null listener makes clicks do nothing.
 */
class SneakPeekVH(
    val parent: ViewGroup,
    itemView: View = LayoutInflater.from(parent.context).inflate(
        LayoutIds.recycler_view_item_main_horizontal_two_title,
        parent,
        false
    ),
    private val listener: NestedItemActionListener<MainRecommendV3.Data?, MainRecommendV3?>? = null
) : BaseViewHolder<RecyclerViewItemMainHorizontalTwoTitleBinding>(
    itemView,
    RecyclerViewItemMainHorizontalTwoTitleBinding::class.java
) {

    fun onBind(data: MainRecommendV3.Data?, v: MainRecommendV3?) {
        // 绑定封面
        binding?.ivCover?.let {
            BiliImageLoader
                .with(itemView.context)
                .url(data?.getHorizontalCover())
                .into(it)
        }

        // 处理角标
        binding?.cmvTag?.let { tagView ->
            val badgeType = if (data?.badge?.badgeType == 2) 2 else 1
            // The tag type is 2 only when the badge type is exactly 2; any other value or a null
            // badge maps to 1.
            tagView.loadUrl(badgeType, data?.getCornerMarkUrl())
        }

        // 绑定标题
        binding?.tvTitle?.text = data?.title

        // 绑定副标题
        binding?.tvSubTitle?.text = data?.subTitle

        // The listener captures this bind's data and is replaced on every bind, so a recycled
        // holder reacts with its current item.
        itemView.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                binding?.tvTitle?.setMarqueeDelay(500)
                // 标题跑马灯
                binding?.tvTitle?.setEllipsizeStyle(TextUtils.TruncateAt.MARQUEE)

                // 副标题Visible:
                binding?.tvSubTitle?.apply {
                    // The subtitle shows only while focused and only when non-empty, so an empty
                    // subtitle never takes space.
                    if (data?.subTitle.isNullOrEmpty()) {
                        ViewUtil.letGone(this)
                    } else {
                        ViewUtil.letVisible(this)
                    }
                }

            } else {
                // 移除跑马灯延时队列的任务
                binding?.tvTitle?.removeDelayRunnable()
                // Clearing the selected state stops a running TextView marquee before switching
                // back to end-ellipsis.
                binding?.tvTitle?.isSelected = false
                binding?.tvTitle?.setEllipsizeStyle(TextUtils.TruncateAt.END)

                // 副标题gone:
                binding?.tvSubTitle?.let { ViewUtil.letGone(it) }
            }
        }

        itemView.setOnClickListener {
            // bindingAdapterPosition is read at click time, so it reflects the item's current
            // position rather than its position at bind.
            listener?.onItemClick(data, bindingAdapterPosition, v, -1)
        }
    }
}
