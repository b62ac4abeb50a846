/*
 * Binds a SuggestResults entry to a titled four-column grid of TvSuggestResult items, each drawn
 * by ChildTopicItemDelegate created with view type 1. The bound list is stored both in the inner
 * adapter and in the grid's tag. On detach, the holder empties its adapter and cleans its exposure
 * helper. On reattach, the delegate refills the adapter from the tag and asks the helper to report
 * whatever is visible. Exposure reports look items up by position in the tag, not in the adapter.
 */
package com.galrator.tv.yst.ui.search.unistrand.view

import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes
import app.core.IdRes
import app.core.LayoutRes
import app.core.SuggestResults
import com.drakeet.multitype.ItemViewBinder
import com.drakeet.multitype.MultiTypeAdapter
import com.galrator.tv.yst.api.search.TvSuggestResult
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.util.RecyclerViewItemExposeHelper

class ChildTopicDelegate : ItemViewBinder<SuggestResults, ChildTopicDelegate.ChildTopicVH>() {
    class ChildTopicVH(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Used as the GridLayoutManager's column count and by the decoration, which switches on
         * position % spanCount.
         */
        private val spanCount = 4

        val topicList: RecyclerView = itemView.findViewById(IdRes.rv_child_topic)
        val tvTitle: TextView = itemView.findViewById(IdRes.tv_title)
        val adapter = MultiTypeAdapter()
        val exposeHelper = RecyclerViewItemExposeHelper()

        init {
            adapter.register(
                TvSuggestResult::class.java,
                ChildTopicItemDelegate.create(1)
            )
            topicList.layoutManager = GridLayoutManager(itemView.context, spanCount)
            topicList.adapter = adapter
            // First row gets a top gap, every item a bottom gap; columns are shifted left by fixed steps
            topicList.addItemDecoration(object : RecyclerView.ItemDecoration() {
                private val topGap = TvUtils.getDimensionPixelSize(DimenRes.px_50)
                private val bottomGap = TvUtils.getDimensionPixelSize(DimenRes.px_86)
                override fun getItemOffsets(
                    outRect: Rect,
                    view: View,
                    parent: RecyclerView,
                    state: RecyclerView.State
                ) {
                    val position = parent.getChildAdapterPosition(view)
                    // A view with no adapter position (-1), such as one being removed, gets no
                    // offsets.
                    if (position == -1) return
                    if (position < spanCount) {
                        outRect.top = topGap
                    }
                    outRect.bottom = bottomGap
                    // Example: position 6 is column 2 of the second row, so it gets the bottom gap
                    // and a px_22 left offset but no top gap; column 0 keeps a left offset of 0.
                    when (position % spanCount) {
                        1 -> outRect.left =
                            TvUtils.getDimensionPixelSize(DimenRes.px_11)

                        2 -> outRect.left =
                            TvUtils.getDimensionPixelSize(DimenRes.px_22)

                        3 -> outRect.left =
                            TvUtils.getDimensionPixelSize(DimenRes.px_31)
                    }
                }
            })
            // The bound list is kept in the RecyclerView's tag for exposure reporting
            exposeHelper.setRecyclerItemExposeListener(topicList) { position: Int ->
                val result =
                    (topicList.tag as? List<*>)?.getOrNull(position) as? TvSuggestResult
                        ?: return@setRecyclerItemExposeListener
                // ip_position is one-based: the item at position 0 is reported as 1.
                NeuronReportHelper.reportExposure(
                    "ott-platform.kids-search.ip.0.show",
                    mapOf(
                        "status" to "1",
                        "ip_name" to (result.result ?: ""),
                        "ip_position" to (position + 1).toString(),
                        "ip_id" to result.ipId.toString()
                    )
                )
            }
        }

        /**
         * Runs on detach. The grid's tag is left in place, and that is what lets
         * onViewAttachedToWindow restore the items.
         */
        fun release() {
            exposeHelper.clean()
            adapter.items = emptyList()
            adapter.notifyDataSetChanged()
        }
    }


    override fun onCreateViewHolder(
        inflater: LayoutInflater,
        parent: ViewGroup
    ): ChildTopicVH = ChildTopicVH(
        inflater.inflate(
            LayoutRes.secondary_item_search_child_topic,
            parent,
            false
        )
    )

    override fun onBindViewHolder(holder: ChildTopicVH, item: SuggestResults) {
        // A null suggestions list is bound as empty. The same list goes into the tag, so exposure
        // and reattach both read what was bound.
        val data = item.suggestions ?: emptyList()
        holder.adapter.items = data
        holder.adapter.notifyDataSetChanged()
        // Resets scrolling so a recycled holder doesn't keep the previous entry's scroll offset.
        holder.topicList.scrollToPosition(0)
        holder.tvTitle.text = item.query
        holder.topicList.tag = data
    }

    override fun onViewAttachedToWindow(holder: ChildTopicVH) {
        super.onViewAttachedToWindow(holder)
        // Refills the grid emptied on detach from the list kept in the tag.
        (holder.topicList.tag as? List<*>)?.let {
            holder.adapter.items = it.filterNotNull()
            holder.adapter.notifyDataSetChanged()
        }
        // Called after the refill, so the helper sees the restored items.
        holder.exposeHelper.handleCurrentVisibleItems()
    }

    override fun onViewDetachedFromWindow(holder: ChildTopicVH) {
        // Empties the grid and cleans exposure tracking every time the row leaves the window.
        holder.release()
    }
}
