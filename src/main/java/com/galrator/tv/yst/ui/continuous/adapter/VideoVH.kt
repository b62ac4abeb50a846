/*
 * Holds the views of one topic video card so TopicVideoRvAdapter can fill them. create inflates
 * the card layout for a parent list, and init resolves each child view once, so binding never has
 * to search the view tree. The exposed fields are the cover, title, play count, hot time and both
 * icons, all written by the adapter.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.vallevan.cts.LayoutIds
import com.vallevan.cts.ViewIds

class VideoVH(itemView: View, listener: OperateLayer) : RecyclerView.ViewHolder(itemView) {
    val coverView: SimpleDraweeView
    val tvTitle: TextView
    val playCountView: TextView
    val hotTimeView: TextView
    val playIconView: View
    val timeIconView: View
    private val bottomLayout: View

    companion object {
        fun create(parent: ViewGroup, operateLayer: OperateLayer): VideoVH {
            // The view is inflated with attachToRoot false, because the RecyclerView attaches the
            // card itself.
            val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.item_video, parent, false)
            return VideoVH(itemView, operateLayer)
        }
    }

    /**
     * Every lookup below expects the id to exist in item_video; a missing id would make the
     * non-null field fail.
     */
    init {
        coverView = itemView.findViewById(ViewIds.cts_sv_cover)
        tvTitle = itemView.findViewById(ViewIds.cts_tv_title)
        playCountView = itemView.findViewById(ViewIds.cts_tv_play_count)
        hotTimeView = itemView.findViewById(ViewIds.tv_hot_time)
        playIconView = itemView.findViewById(ViewIds.cts_iv_play)
        timeIconView = itemView.findViewById(ViewIds.cts_iv_time)
        bottomLayout = itemView.findViewById(ViewIds.ll_up_bottom)
    }
}
