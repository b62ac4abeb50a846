/*
 * Chooses each grid cell's span count from the adapter's view type. It falls back to a span of 24
 * when the adapter is not a MainOtherRvAdapter, the position is outside its sections, the type is
 * unlisted, or the lookup throws.
 */
package com.galrator.tv.yst.ui.main.content

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.ui.main.content.other.MainOtherRvAdapter

class MainOtherSpanSizeLookup(
    private val recyclerView: RecyclerView,
) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int =
        try {
            val adapter = recyclerView.adapter
            if (adapter !is MainOtherRvAdapter) {
                24
            } else if (position < 0 || position >= adapter.sections.size) {
                24
            } else {
                // For example, type 13 takes 4 spans, type 101 takes 8 and type 2 takes 24.
                when (adapter.getItemViewType(position)) {
                    2, 3 -> 24
                    6, 7,
                    34, 35, 36,
                    -> 6

                    13 -> 4
                    4, 5, 110,
                    -> 4

                    30, 112 -> 6
                    101, 113 -> 8
                    else -> 24
                }
            }
        } catch (e: Exception) {
            // Any failure still yields a valid span size.
            24
        }
}
