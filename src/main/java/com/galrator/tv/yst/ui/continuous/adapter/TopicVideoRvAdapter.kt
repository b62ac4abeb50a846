/*
 * Shows the video cards of one topic group in a horizontal list. setGroup swaps in the group's
 * contents and rebinds every row; until it is called the list is null and the adapter reports zero
 * items. Each card hides its play-count and time icons when the matching text is empty, and tags
 * its view with the bound TopicItem.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.topic.TopicContent
import com.galrator.tv.yst.support.ImageUrlHelper

class TopicVideoRvAdapter(private val operateLayer: OperateLayer) : RecyclerView.Adapter<VideoVH>() {
    private var items: List<TopicContent.TopicItem>? = null

    override fun onBindViewHolder(holder: VideoVH, position: Int) {
        val item = items?.get(position)
        if (item != null) {
            TvImageLoader.get().displayImage(ImageUrlHelper.forMainRecommendCover(item.cover), holder.coverView)
            holder.tvTitle.text = item.title
            holder.playCountView.text = item.playCount
            // A null or empty play count hides the play icon, so a card never shows an icon with
            // no number next to it.
            holder.playIconView.visibility = if (TextUtils.isEmpty(item.playCount)) View.GONE else View.VISIBLE
            holder.hotTimeView.text = item.playTime
            holder.timeIconView.visibility = if (!TextUtils.isEmpty(item.playTime)) View.VISIBLE else View.GONE
            holder.itemView.tag = item
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoVH {
        return VideoVH.create(parent, operateLayer)
    }

    fun setGroup(group: TopicContent.TopicGroup) {
        items = group.contents
        // A full data-set refresh is used because the whole list is replaced, not edited.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // A null list counts as 0, so the adapter can be attached before any group is set.
        return if (items == null) 0 else items!!.size
    }
}
