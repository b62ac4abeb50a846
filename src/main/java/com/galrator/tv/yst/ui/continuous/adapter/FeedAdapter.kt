/*
 * RecyclerView adapter that keeps feed cards in a list and binds each card's description into
 * FeedCtsVh holders, which are created with the shared listener. setData replaces the whole list,
 * while appendData adds only cards not already held and returns where they start. Binding stores
 * the description in the row view's tag, and the holder reads it back on focus.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import bl.Dimens
import bl.Layouts
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.api.feed.FeedContent
import com.galrator.tv.yst.support.CountFormatter
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils

class FeedAdapter(private val listener: FeedListener) : RecyclerView.Adapter<FeedCtsVh>() {

    val items = ArrayList<FeedContent.FeedCard>()

    fun setData(data: List<FeedContent.FeedCard>) {
        items.clear()
        items.addAll(data)
        notifyDataSetChanged()
    }


    /**
     * Duplicates are found with contains, so FeedCard equality decides. With 10 items and 5 new
     * cards, 2 of them already held, 3 are inserted at 10 to 12 and 10 is returned. Repeats within
     * data itself are not filtered, because only items is checked.
     */
    fun appendData(data: List<FeedContent.FeedCard>): Int {
        val startPosition = items.size
        val appendList = ArrayList<FeedContent.FeedCard>(data.size)
        for (feedCard in data) {
            if (items.contains(feedCard)) {
                continue
            }
            appendList.add(feedCard)
        }
        items.addAll(appendList)
        // If every card was a duplicate, this still runs with a count of 0.
        notifyItemRangeInserted(startPosition, appendList.size)
        return startPosition
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FeedCtsVh {
        return FeedCtsVh(
                LayoutInflater.from(parent.context).inflate(Layouts.recycler_item_feed_list, parent, false),
                listener)
    }

    override fun onBindViewHolder(holder: FeedCtsVh, position: Int) {
        val desc = items[position].desc
        desc?.let {
            val loader = ImageLoader.getInstance()
            loader.displayImage(ImageUrlHelper.forAvatarIcon(it.avatar), holder.portrait)
            TvUtils.setVerifyIcon(it.user?.officialInfo, holder.verifyIcon)
            holder.tvTitle.text = it.title
            val cover = it.cover
            // The cover is requested at the px_320 by px_180 pixel sizes.
            val weight = TvUtils.getDimensionPixelSize(Dimens.px_320)
            val height = TvUtils.getDimensionPixelSize(Dimens.px_180)
            loader.displayImage(ImageUrlHelper.forCustom(cover, weight, height), holder.svCover)
            // Bangumi cards put the title in the name slot and hide the time row.
            if (it.isBangumi) {
                holder.tvName.text = it.title
                holder.hotTime.text = ""
                holder.timeIcon.visibility = View.GONE
            } else {
                holder.tvName.text = it.user?.upName
                val time = it.ugc?.archive?.time
                holder.hotTime.text = time
                // The time icon shows only when the time text is non-empty.
                if (TextUtils.isEmpty(time)) {
                    holder.timeIcon.visibility = View.GONE
                } else {
                    holder.timeIcon.visibility = View.VISIBLE
                }
            }
            holder.playCount.text = CountFormatter.format(it.play)
        }

        // The tag is set even when desc is null. A recycled holder then keeps its old text and
        // images but drops its old description.
        holder.itemView.tag = desc
    }

    override fun getItemCount(): Int = items.size
}
