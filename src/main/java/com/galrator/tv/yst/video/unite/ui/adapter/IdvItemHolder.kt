/*
 * View holder that binds one MainIndividuation.Item onto an ImageCommonItem as a title, a resized
 * cover, a selected state, a live badge and a tag. Unlike CtsItemHolder, it takes the selected
 * state from the caller as a flag and does not compare positions.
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
import com.galrator.tv.yst.api.main.MainIndividuation
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.video.ResourceDimens
import com.galrator.tv.yst.video.ResourceIds

/**
 * Idv - sub
 */
class IdvItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    private var coverWidth: Int = itemView.context.resources.getDimensionPixelOffset(ResourceDimens.px_320)
    private var coverHeight: Int = itemView.context.resources.getDimensionPixelOffset(ResourceDimens.px_180)

    fun bindItem(item: MainIndividuation.Item?, selected: Boolean) {
        val commonItem = itemView as ImageCommonItem
        // The title is assigned directly, so a null item or title leaves the text empty.
        commonItem.findViewById<TextView>(ResourceIds.title).text = item?.title
        // An empty or missing cover passes null to displayImage in place of a URL.
        val cover = if (!TextUtils.isEmpty(item?.cover)) {
            ImageUrlHelper.forCustom(item?.cover!!, coverWidth, coverHeight)
        } else null
        ImageLoader.provider.getInstance().displayImage(cover, commonItem.findViewById<ImageView>(ResourceIds.image))
        itemView.isSelected = selected
        // The badge shows only when the item is non-null and live.
        commonItem.setLiveBadge(item != null && item.isLive)
        commonItem.tag = item
    }

    companion object {
        fun create(parent: ViewGroup): IdvItemHolder {
            val itemView = ImageCommonItem(parent.context)
            return IdvItemHolder(itemView)
        }
    }
}
