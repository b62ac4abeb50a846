/*
 * Builds one topic row: a group title above a horizontal RecyclerView of video cards. create
 * inflates the row and widens it to the line width plus margin. The init block wires in the layout
 * manager, a decoration and a TopicVideoRvAdapter, and attaches the shared pool. bind then only
 * sets the title and hands the group to the inner adapter. The layout manager keeps left/right
 * focus from leaving the row at either end, and the decoration pads the last card.
 */
package com.galrator.tv.yst.ui.continuous.adapter

import android.app.Activity
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.topic.TopicContent
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.continuous.uitl.FrontLinearLayoutManager
import com.vallevan.cts.DimenIds
import com.vallevan.cts.LayoutIds
import com.vallevan.cts.ViewIds
import java.lang.ref.WeakReference

class VideoLineVH(itemView: View, private val operateLayer: OperateLayer, pool: RecyclerView.RecycledViewPool) : RecyclerView.ViewHolder(itemView) {
    private val titleView: TextView
    private val groupRecycler: RecyclerView
    private var layoutManager: LinearLayoutManager
    private var videoAdapter: TopicVideoRvAdapter
    fun bind(group: TopicContent.TopicGroup) {
        titleView.text = group.title
        videoAdapter.setGroup(group)
    }

    /**
     * The inner list and its layout manager are exposed to callers; the focus override below also
     * reads recyclerView.
     */
    val recyclerView: RecyclerView
        get() = groupRecycler

    fun getLayoutManager(): LinearLayoutManager {
        return layoutManager
    }

    companion object {
        fun create(parent: ViewGroup, operateLayer: OperateLayer, pool: RecyclerView.RecycledViewPool): VideoLineVH {
            val itemView = LayoutInflater.from(parent.context).inflate(LayoutIds.item_video_line, parent, false)
            val layoutParams = itemView.layoutParams
            if (layoutParams is RecyclerView.LayoutParams) {
                // The width is applied only when the inflated params are
                // RecyclerView.LayoutParams. It adds two dimensions in pixels, for example 1500 +
                // 40 gives 1540.
                layoutParams.width = (TvUtils.getDimensionPixelSize(DimenIds.video_line_width) +
                        TvUtils.getDimensionPixelSize(DimenIds.video_line_margin))
            }
            return VideoLineVH(itemView, operateLayer, pool)
        }
    }

    init {
        titleView = itemView.findViewById(ViewIds.cts_tv_group_title)
        groupRecycler = itemView.findViewById(ViewIds.cst_rv)
        layoutManager = object : FrontLinearLayoutManager(itemView.context, LinearLayoutManager.HORIZONTAL, false) {
            // 首尾项拦截左右焦点
            override fun onInterceptFocusSearch(focused: View, direction: Int): View? {
                // The focused card's layout position is compared with the first and last indices
                // of this row.
                val position = recyclerView.getChildLayoutPosition(focused)
                when (direction) {
                    // Returning the focused view on LEFT at index 0, or on RIGHT at the last
                    // index, keeps focus in place. With 5 items, RIGHT on index 4 stays put.
                    View.FOCUS_LEFT -> if (position == 0) {
                        return focused
                    }
                    View.FOCUS_RIGHT -> if (position == itemCount - 1) {
                        return focused
                    }
                }
                return super.onInterceptFocusSearch(focused, direction)
            }
        }
        // With nested scrolling off, the horizontal row does not pass its scrolling on to the
        // parent list.
        groupRecycler.isNestedScrollingEnabled = false
        groupRecycler.layoutManager = layoutManager
        // When the inner list is detached, its children are handed back to the pool, so the shared
        // pool gets the cards back when a row goes away.
        layoutManager.setRecycleChildrenOnDetach(true)
        groupRecycler.addItemDecoration(object : RecyclerView.ItemDecoration() {
            // 最后一项右侧留白
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val position = parent.getChildAdapterPosition(view)
                // Only the last adapter position gets a right offset: screen width minus the end
                // offset. For example, 1920 − 300 leaves 1620 px of room after the last card. The
                // offset is applied only when the view's context is an Activity.
                if (position == layoutManager.itemCount - 1) {
                    val context = view.context
                    if (context is Activity) {
                        outRect.right = TvUtils.getScreenWidth(WeakReference(context)) - TvUtils.getDimensionPixelSize(DimenIds.video_line_end_offset)
                    }
                }
            }
        })
        videoAdapter = TopicVideoRvAdapter(operateLayer)
        groupRecycler.adapter = videoAdapter
        // The pool is attached after the adapter, and the same pool is passed to every row.
        groupRecycler.setRecycledViewPool(pool)
    }
}
