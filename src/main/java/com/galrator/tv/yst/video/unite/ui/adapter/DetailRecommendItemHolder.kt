/*
 * Holder type used as a factory: create builds an ImageCommonItem in the parent's context and
 * returns it wrapped in an ImageEpisodeItemHolder, not in this class.
 */
package com.galrator.tv.yst.video.unite.ui.adapter

import android.support.v7.widget.RecyclerView
import android.view.ViewGroup
import bl.ImageCommonItem

/**
 * 剧集详情 - 推荐
 */
class DetailRecommendItemHolder protected constructor() : RecyclerView.ViewHolder(null) {
    companion object {
        fun create(parent: ViewGroup): ImageEpisodeItemHolder {
            val itemView = ImageCommonItem(parent.context)
            return ImageEpisodeItemHolder(itemView)
        }
    }
}
