package com.galrator.tv.yst.util

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager

/**
 * Column checks for a child of a grid list, from the span its GridLayoutManager assigned to it.
 * A view that is not laid out by a GridLayoutManager is on neither edge.
 */
object RecyclerViewUtils {
    /** Whether [view] starts in the first of the [spanCount] columns. */
    @JvmStatic
    fun isLeftEdge(view: View, spanCount: Int): Boolean {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return false
        return spanCount > 0 && params.spanIndex == 0
    }

    /** Whether [view] ends in the last of the [spanCount] columns. */
    @JvmStatic
    fun isRightEdge(view: View, spanCount: Int): Boolean {
        val params = view.layoutParams as? GridLayoutManager.LayoutParams ?: return false
        return params.spanIndex >= 0 && params.spanIndex + params.spanSize == spanCount
    }
}
