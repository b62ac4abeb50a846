/*
 * Binds each TopicItem of one TopicGroup to a VideoVH card. Binding stores the position under
 * R.id.position and the item as the view tag, which VideoVH reads when focus lands on the card.
 * Clicks go to the hosting TopicVideoActivity and are reported.
 */
package com.galrator.tv.yst.ui.topic

import android.support.v7.widget.RecyclerView
import android.view.View
import android.view.ViewGroup
import com.bilibili.lib.image.ImageLoader
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.topic.TopicContent
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.ImageUrlHelper
import com.galrator.tv.yst.support.TvUtils

class TopicVideoRvAdapter(
    private val group: TopicContent.TopicGroup
) : RecyclerView.Adapter<VideoVH>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoVH {
        return VideoVH.create(parent)
    }

    override fun getItemCount(): Int {
        // A null contents list shows an empty row rather than failing.
        return group.contents?.size ?: 0
    }

    override fun onBindViewHolder(holder: VideoVH, position: Int) {
        val item = group.contents[position]
        ImageLoader.getInstance().displayImage(ImageUrlHelper.forHorizontalCover(item.cover), holder.cover)
        holder.title.text = item.title
        holder.badge.setBadge(item.badge)
        holder.itemView.apply {
            // Both tags must be set before the view can take focus, because VideoVH casts the
            // position tag to Int and checks the item tag's type.
            setTag(R.id.position, position)
            tag = item
            setOnClickListener(ItemClickListener(this))
        }
    }

    private class ItemClickListener(private val view: View) : View.OnClickListener {
        override fun onClick(v: View?) {
            val activity = TvUtils.getWrapperActivity(view.context)
            if (activity is TopicVideoActivity) {
                activity.apply {
                    onTopicItemClick()
                    val content = getTopicContent()
                    val map = mapOf(
                        "roll" to "${content?.name}",
                        "rollid" to "${content?.id}",
                        "option" to "2"
                    )
                    // This is the same event as the delayed focus selection in VideoVH, told apart
                    // by option 2 for a click. If getTopicContent returns null, roll and rollid
                    // hold the text null.
                    ReportHelper.reportClick("ott-platform.ott-roll.rolllist.all.click", map)
                }
            }
        }
    }
}
