/*
 * Shows one topic video card and turns focus that rests on it for 500 ms into a selection in
 * TopicVideoActivity. Gaining focus records the position and posts the holder itself as a Runnable
 * on the activity's handler. Losing focus removes that Runnable, so run only fires if focus stays.
 * run then updates the activity's cover, title and video and reports the event.
 */
package com.galrator.tv.yst.ui.topic

import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.topic.TopicContent
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.BadgeView
import com.galrator.tv.yst.widget.BoldTextView

class VideoVH(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnFocusChangeListener, Runnable {
    val cover: SimpleDraweeView
    val title: BoldTextView
    val badge: BadgeView

    init {
        cover = itemView.findViewById(R.id.iv_cover)
        title = itemView.findViewById(R.id.tv_title)
        badge = itemView.findViewById(R.id.tv_badge)
        itemView.onFocusChangeListener = this
    }

    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        v ?: return
        val activity = TvUtils.getWrapperActivity(v.context)
        if (activity is TopicVideoActivity) {
            if (hasFocus) {
                // Relies on TopicVideoRvAdapter having set R.id.position during binding; without
                // that tag this cast fails.
                activity.lastSubPos = itemView.getTag(R.id.position) as Int
                // Delay the selection so quick focus moves do not trigger it
                activity.handler.postDelayed(this, 500)
            } else {
                activity.handler.removeCallbacks(this)
            }
        }
    }

    override fun run() {
        // Looks up the activity again from itemView instead of keeping a reference, and does
        // nothing when the host is not a TopicVideoActivity.
        val activity = TvUtils.getWrapperActivity(itemView.context)
        if (activity is TopicVideoActivity) {
            val tag = itemView.tag
            if (tag is TopicContent.TopicItem) {
                activity.loadCover(tag)
                activity.setTopicTitle(tag)
            }

            title.isSelected = itemView.hasFocus()
            if (tag is TopicContent.TopicItem) {
                activity.loadTopicVideo(tag)
                val map = mapOf(
                    "roll" to tag.title,
                    "rollid" to "${tag.id}",
                    "option" to "1"
                )
                // Option 1 marks a focus selection, while TopicVideoRvAdapter reports the same
                // event with option 2 for a click.
                ReportHelper.reportClick("ott-platform.ott-roll.rolllist.all.click", map)
            }
        }
    }

    companion object {
        fun create(parent: ViewGroup): VideoVH {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recyclerview_item_topic_video, parent, false)
            return VideoVH(itemView)
        }
    }
}
