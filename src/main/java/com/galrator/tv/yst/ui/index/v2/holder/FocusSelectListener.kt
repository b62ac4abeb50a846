package com.galrator.tv.yst.ui.index.v2.holder

import androidx.recyclerview.widget.RecyclerView
import app.core.ZoneListener
import com.galrator.tv.yst.api.zone.Label

/**
 * Forwards label selection unchanged. Row focus is applied here to the FilterVH data and is not
 * forwarded.
 */
class FocusSelectListener(private val selectListener: ZoneListener, private val filterVH: FilterVH) : ZoneListener {
    override fun onItemUpdated(select: Label, position: Int, rowTitle: String) {
        selectListener.onItemUpdated(select, position, rowTitle)
    }

    override fun onRangeChanged(rowIndex: Int, position: Int) {
        filterVH.adapter?.getData()?.forEachIndexed { index, indexLabel ->
            val values = indexLabel.values
            if (rowIndex == index) {
                values?.forEach { label -> label.currentRowHasFocus = true }
            } else {
                values?.forEach { label -> label.currentRowHasFocus = false }
            }

            // The row's view is looked up by its data index. Every item of
            // that nested row is rebound so its style reflects currentRowHasFocus.
            val childAt = filterVH.recyclerView.findViewHolderForAdapterPosition(index)?.itemView
            (childAt as? RecyclerView)?.adapter?.let { adapter -> adapter.notifyItemRangeChanged(0, adapter.itemCount) }
        }
    }
}
