/*
 * On a label pick, applies the label to the fragment, refreshes the sort tip, resets focus,
 * requests new content and then reports the filter click with the row title. The index argument is
 * not used, and range changes are ignored.
 */
package com.galrator.tv.yst.ui.index.v2

import androidx.recyclerview.widget.RecyclerView
import app.core.ZoneListener
import com.galrator.tv.yst.api.zone.Label

class ZoneSelectListener(private val recyclerView: RecyclerView, private val fragment: ZoneIndexFragment): ZoneListener {
    override fun onItemUpdated(select: Label, index: Int, rowTitle: String) {
        fragment.selectLabel(select)
        fragment.updateSortTip()
        fragment.resetFocusPosition()
        fragment.requestContent()
        fragment.reportFilterClick(select, rowTitle)
    }

    @Suppress("EmptyFunctionBlock")
    override fun onRangeChanged(positionStart: Int, itemCount: Int) {
    }
}
