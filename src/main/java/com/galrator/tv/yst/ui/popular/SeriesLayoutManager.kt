package com.galrator.tv.yst.ui.popular

import android.content.Context
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Horizontal layout of the weekly series row. A focused series is scrolled into view with one
 * envelope (item width plus spacing) to spare, so its next neighbour stays visible.
 */
class SeriesLayoutManager(
    private val envWidth: Int,
    context: Context,
) : LinearLayoutManager(context, HORIZONTAL, false) {

    override fun requestChildRectangleOnScreen(
        parent: RecyclerView,
        child: View,
        rect: Rect,
        immediate: Boolean,
        focusedChildVisible: Boolean,
    ): Boolean {
        val left = getDecoratedLeft(child) - envWidth
        val right = getDecoratedRight(child) + envWidth
        val dx = when {
            left < paddingLeft -> left - paddingLeft
            right > width - paddingRight -> right - (width - paddingRight)
            else -> 0
        }
        if (dx == 0) return false
        if (immediate) parent.scrollBy(dx, 0) else parent.smoothScrollBy(dx, 0)
        return true
    }
}
