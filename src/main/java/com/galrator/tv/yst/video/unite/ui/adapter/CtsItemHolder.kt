/*
 * View holder that shows one entry of a mixed list on an ImageCommonItem as a title, a cover image
 * and a selected state. Each bind method handles one entry type with the same steps: set the
 * title, request a resized cover or pass null, select the view when position equals
 * menuData.currentPosition, and store the entry as the tag. bindPlayItem also sets the live badge.
 * Holders are built through create, because every bind method casts itemView to ImageCommonItem.
 */
package com.galrator.tv.yst.video.unite.ui.adapter

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import bl.ImageCommonItem
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.api.feed.FeedContent
import com.galrator.tv.yst.api.rank.TvRank
import com.galrator.tv.yst.api.topic.TopicContent
import com.galrator.tv.yst.player.facade.data.PlayerMenuItem
import com.galrator.tv.yst.player.facade.menu.MenuData
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.video.ResourceDimens
import com.galrator.tv.yst.video.ResourceIds

/**
 * 直播、推荐、排行
 */
class CtsItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Cover size in pixels is read from dimension resources once per holder and passed to
     * ImageUrlHelper.forCustom for every cover URL.
     */
    private var coverWidth: Int = itemView.context.resources.getDimensionPixelOffset(ResourceDimens.px_320)
    private var coverHeight: Int = itemView.context.resources.getDimensionPixelOffset(ResourceDimens.px_180)

    fun bindFeedCard(item: FeedContent.FeedCard?, menuData: MenuData<*>?, position: Int) {
        val commonItem = itemView as ImageCommonItem
        val desc = item?.desc
        commonItem.findViewById<TextView>(ResourceIds.title).text = StringBuffer().append(desc?.title)
        // TextUtils.isEmpty is true for both null and "", so the !! below runs only on a non-empty
        // cover; otherwise null is handed to displayImage.
        val cover = if (!TextUtils.isEmpty(desc?.cover)) {
            ImageUrlHelper.forCustom(desc?.cover!!, coverWidth, coverHeight)
        } else null
        ImageLoader.provider.getInstance().displayImage(cover, commonItem.findViewById<ImageView>(ResourceIds.image))

        // Selection is set in both branches because holders are recycled. With currentPosition 2,
        // the row bound at 2 is selected, and the same holder rebound at 5 is cleared.
        if (menuData != null && position == menuData.currentPosition) {
            commonItem.isSelected = true
        } else {
            commonItem.isSelected = false
        }
        // The bound entry, or null, replaces whatever tag the recycled view had before.
        commonItem.tag = item
    }

    fun bindRank(item: TvRank?, menuData: MenuData<*>?, position: Int) {
        val commonItem = itemView as ImageCommonItem
        commonItem.findViewById<TextView>(ResourceIds.title).text = StringBuffer().append(item?.title)
        val cover = if (!TextUtils.isEmpty(item?.cover)) {
            ImageUrlHelper.forCustom(item?.cover!!, coverWidth, coverHeight)
        } else null
        ImageLoader.provider.getInstance().displayImage(cover, commonItem.findViewById<ImageView>(ResourceIds.image))

        if (menuData != null && position == menuData.currentPosition) {
            commonItem.isSelected = true
        } else {
            commonItem.isSelected = false
        }
        commonItem.tag = item
    }

    fun bindTopicItem(item: TopicContent.TopicItem?, menuData: MenuData<*>?, position: Int) {
        val commonItem = itemView as ImageCommonItem
        commonItem.findViewById<TextView>(ResourceIds.title).text = StringBuffer().append(item?.title)
        val cover = if (!TextUtils.isEmpty(item?.cover)) {
            ImageUrlHelper.forCustom(item?.cover!!, coverWidth, coverHeight)
        } else null
        ImageLoader.provider.getInstance().displayImage(cover, commonItem.findViewById<ImageView>(ResourceIds.image))

        if (menuData != null && position == menuData.currentPosition) {
            commonItem.isSelected = true
        } else {
            commonItem.isSelected = false
        }
        commonItem.tag = item
    }

    fun bindPlayItem(item: PlayerMenuItem?, menuData: MenuData<*>?, position: Int) {
        val commonItem = itemView as ImageCommonItem
        commonItem.findViewById<TextView>(ResourceIds.title).text = StringBuffer().append(item?.title)
        val cover = if (!TextUtils.isEmpty(item?.cover)) {
            ImageUrlHelper.forCustom(item?.cover!!, coverWidth, coverHeight)
        } else null
        ImageLoader.provider.getInstance().displayImage(cover, commonItem.findViewById<ImageView>(ResourceIds.image))

        if (menuData != null && position == menuData.currentPosition) {
            commonItem.isSelected = true
        } else {
            commonItem.isSelected = false
        }
        // The badge is on only for a non-null item whose isLive is true.
        commonItem.setLiveBadge(item != null && item.isLive)
        commonItem.tag = item
    }

    companion object {
        /**
         * Every holder gets a new ImageCommonItem, which the bind methods rely on when they cast
         * itemView.
         */
        fun create(parent: ViewGroup): CtsItemHolder {
            val itemView = ImageCommonItem(parent.context)
            return CtsItemHolder(itemView)
        }
    }
}
