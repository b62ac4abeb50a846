/*
 * Gives each SVip grid item its width in spans based on adapter view type.
 */
package com.galrator.tv.yst.ui.main.content

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.widget.TvRecyclerView

/**
 * Span size per item view type, out of a total span count of 24.
 */
class SVipSpanSizeLookup(private val recyclerView: RecyclerView) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val widgetRecyclerView = recyclerView as TvRecyclerView?
        val viewType = if (widgetRecyclerView != null && widgetRecyclerView.adapter != null) {
            widgetRecyclerView.adapter!!.getItemViewType(position)
        } else {
            0
        }
        // Items per row equal 24 divided by span: type 6 gets 6 spans, four per row; type 10 gets
        // 4, six per row.
        return when (viewType) {
            2, 3 -> 24
            6, 7 -> 6
            10, 13 -> 4
            18 -> 24
            48, 101 -> 8
            110 -> 4
            58 -> 8
            59, 112 -> 6
            113 -> 8
            25, 27, 29, 30 -> 6
            26 -> 4
            else -> 24
        }
    }
}
