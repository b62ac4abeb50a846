/*
 * Makes loading and filter rows span all of the fragment's columnCount, while every other item
 * takes one column.
 */
package com.galrator.tv.yst.ui.index.v2

import androidx.recyclerview.widget.GridLayoutManager
import com.galrator.tv.yst.widget.IndexRightGridLayoutManger
import com.galrator.tv.yst.widget.itembinder.bean.ZoneIndexType

class ZoneSpanSizeLookup(private val manager: IndexRightGridLayoutManger, private val fragment: ZoneIndexFragment): GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int {
        val count = manager.itemCount
        val adapter = fragment.adapter
        // A position at or past itemCount, or a missing adapter, counts as type 0. That gets full
        // width only if 0 is the LOAD or FILTER ordinal.
        val type = when {
            (position >= count || adapter == null) -> 0
            else -> adapter.getItemViewType(position)
        }

        return  when (type) {
            (ZoneIndexType.LOAD.ordinal), (ZoneIndexType.FILTER.ordinal) -> fragment.columnCount
            else -> 1
        }
    }
}
