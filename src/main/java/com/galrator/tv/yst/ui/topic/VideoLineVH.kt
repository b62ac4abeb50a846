/*
 * Holds one row of topic videos as a nested horizontal RecyclerView. Each bindGroup call builds a
 * new layout manager and a new TopicVideoRvAdapter for the group, so a recycled row keeps none of
 * the previous group's state. The layout manager stops left and right focus moves from leaving the
 * row at its ends.
 */
package com.galrator.tv.yst.ui.topic

import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.galrator.tv.yst.R
import com.galrator.tv.yst.api.topic.TopicContent
import com.galrator.tv.yst.support.TvUtils

class VideoLineVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val recyclerView: RecyclerView
    private var layoutManager: LinearLayoutManager? = null

    init {
        recyclerView = itemView.findViewById(R.id.sub_content)
    }
    fun bindGroup(group: TopicContent.TopicGroup) {
        layoutManager = object : LinearLayoutManager(itemView.context, HORIZONTAL, false) {
            // Keep focus inside the row when moving past its first or last item
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                val curPosition = recyclerView.getChildLayoutPosition(focused)
                when (direction) {
                    View.FOCUS_LEFT -> {
                        if (curPosition == 0) {
                            return focused
                        }
                    }
                    View.FOCUS_RIGHT -> {
                        // itemCount is the layout manager's count of adapter items. With five
                        // items, focus on position 4 stays put when moving right, while up and
                        // down searches fall through to the default.
                        if (curPosition == itemCount - 1) {
                            return focused
                        }
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }
        layoutManager?.let {
            it.initialPrefetchItemCount = 5
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.layoutManager = it
            it.isRecycleChildrenOnDetach = true
            recyclerView.itemAnimator = null
            recyclerView.adapter = TopicVideoRvAdapter(group)
        }
    }

    companion object {
        fun create(parent: ViewGroup): VideoLineVH {
            val itemView = LayoutInflater.from(parent.context).inflate(R.layout.recycler_view_item_topic_sub_content_rv, parent, false)
            // The row width is the sum of the px_1000 and px_840 dimensions. It is applied only
            // when the inflated params are RecyclerView.LayoutParams; otherwise the layout's own
            // width stays.
            val lookupWidth = TvUtils.getDimension(R.dimen.px_1000) + TvUtils.getDimension(R.dimen.px_840)
            if (itemView.layoutParams is RecyclerView.LayoutParams) {
                (itemView.layoutParams as RecyclerView.LayoutParams).width = lookupWidth
            }
            return VideoLineVH(itemView)
        }
    }
}
