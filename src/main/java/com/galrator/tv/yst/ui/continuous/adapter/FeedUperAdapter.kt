/*
 * Shows a row of uploader avatars and names in a RecyclerView. Every holder shares one listener
 * and one FeedAndUpList, and holders consult that list for alpha and focus behaviour. Binding
 * loads the avatar, sets the name, shows the icon only when user_type is 0, and refreshes alpha.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bilibili.lib.image.TvImageLoader
import com.galrator.tv.yst.api.feed.DynamicUpers
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.ui.continuous.widget.FeedAndUpList
import com.vallevan.cts.R

class FeedUperAdapter(
    private val feedUpChangeListener: FeedDataListener,
    private val dynamicLayout: FeedAndUpList
) : RecyclerView.Adapter<FeedUperVh>() {
    private val upInfos = ArrayList<DynamicUpers.UpInfo>()

    @SuppressLint("NotifyDataSetChanged")
    fun setUpInfos(data: List<DynamicUpers.UpInfo>) {
        // Copies the items into the adapter's own list, so later changes to the caller's list do
        // not reach it until setUpInfos is called again.
        upInfos.clear()
        upInfos.addAll(data)
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return upInfos.size
    }

    override fun onBindViewHolder(vh: FeedUperVh, position: Int) {
        val upInfo = upInfos[position]
        TvImageLoader.get().displayImage(
            ImageUrlHelper.forBigAvatarIcon(upInfo.face),
            vh.circleImage.getmCircleImageView()
        )
        vh.upName.text = upInfo.name
        vh.circleImage.setHasIcon(upInfo.user_type == 0)
        vh.updateAlpha()
        // FeedUperVh reads this tag in its focus handler to learn which uploader gained focus.
        vh.itemView.tag = upInfo
    }

    override fun onCreateViewHolder(rv: ViewGroup, viewType: Int): FeedUperVh {
        return FeedUperVh(
            LayoutInflater.from(rv.context).inflate(R.layout.feed_item_uper, rv, false),
            feedUpChangeListener,
            dynamicLayout
        )
    }
}
