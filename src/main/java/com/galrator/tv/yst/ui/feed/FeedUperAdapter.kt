/*
 * Adapter for the row of up avatars. It keeps its own copy of the up list, binds the avatar, name
 * and icon flag by position, and gives each holder the focus listener and layout.
 */
package com.galrator.tv.yst.ui.feed

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.LayoutRes

import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.ui.feed.widget.FeedAndUpList

class FeedUperAdapter(
    private val feedUpChangeListener: FeedUpChangeListener,
    private val dynamicLayout: FeedAndUpList
) : RecyclerView.Adapter<FeedUperVh>(){


    private val ups = ArrayList<DynamicUpers.UpInfo>()

    override fun onBindViewHolder(vh: FeedUperVh, position: Int) {
        val up = ups[position]
        TvImageLoader.get().displayImage(
            ImageUrlHelper.forBigAvatarIcon(up.face),
            vh.avatarView?.mCircleImageView
        )
        vh.nameView?.text = up.name
        // The icon is shown only for user_type 0.
        vh.avatarView?.hasIcon = up.user_type == 0
        vh.updateAlpha()
        // The tag carries the up so the holder's focus handler can read and report it.
        vh.itemView.tag = up
    }

    override fun onCreateViewHolder(rv: ViewGroup, viewType: Int): FeedUperVh {
        val view = LayoutInflater.from(rv.context).inflate(LayoutRes.feed_uper_item, rv, false)
        return FeedUperVh(view, feedUpChangeListener, dynamicLayout)
    }

    override fun getItemCount(): Int {
        return ups.size
    }

    fun setData(data: List<DynamicUpers.UpInfo>) {
        // Copies the elements, so later changes to the caller's list are not seen here; a full
        // rebind follows.
        ups.clear()
        ups.addAll(data)
        notifyDataSetChanged()
    }
}
