/*
 * Extension functions that bring an adapter position to the middle of a RecyclerView and give it
 * focus. scrollAndFocus checks the range, centers the item with scrollToPositionCenter, then
 * focuses it with safeRequestFocusPosition. Centering needs the item's view to be laid out;
 * otherwise the list only scrolls to the position. The scroll distance is the item's center minus
 * the list's center along the scroll axis.
 */
package com.galrator.tv.yst.widget

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

/**
 * Returns false without scrolling when positionIllegal rejects the position; otherwise returns
 * true even if focus is not gained.
 */
fun RecyclerView.scrollAndFocus(position: Int, smooth: Boolean = true): Boolean {
    if (positionIllegal(position)) {
        return false
    }
    scrollToPositionCenter(position, smooth)

    safeRequestFocusPosition(position)

    return true
}

fun RecyclerView.scrollToPositionCenter(position: Int, smooth: Boolean = true) {
    // An item that is not laid out is only scrolled to, without centering.
    val childView = layoutManager?.findViewByPosition(position) ?: return run {
        layoutManager?.scrollToPosition(position)
    }

    // A layout manager that isVertical does not recognize is handled as horizontal.
    if (isVertical(layoutManager)) {
        handleVertical(childView, smooth)
    } else {
        handleHorizontal(childView, smooth)
    }
}

fun RecyclerView.scrollToPositionCenter2(position: Int, smooth: Boolean = true) {
    // Always scrolls vertically; with no layout manager it returns without doing anything.
    val view = layoutManager?.findViewByPosition(position) ?: return layoutManager?.scrollToPosition(position)
    ?: return

    val distance = (view.top + view.height / 2) - height / 2
    if (smooth) {
        smoothScrollBy(0, distance)
    } else {
        scrollBy(0, distance)
    }
}

private fun isVertical(layoutManager: RecyclerView.LayoutManager?): Boolean {
    if (layoutManager is LinearLayoutManager) {
        return layoutManager.orientation == RecyclerView.VERTICAL
    }

    if (layoutManager is StaggeredGridLayoutManager) {
        return layoutManager.orientation == RecyclerView.VERTICAL
    }
    return false
}

fun RecyclerView.safeRequestFocusPosition(position: Int) {
    val layoutManager = this.layoutManager

    // An item that is already laid out is focused at once.
    if (layoutManager?.findViewByPosition(position)?.requestFocus() == true) {
        return
    }

    // Item not laid out yet: scroll it (roughly centered) into view, then focus it after layout
    if (layoutManager is LinearLayoutManager) {
        // Uses half the first child's height as an estimate for the target. A first child 200 tall
        // in an 800 list gives an offset of 400 - 100 = 300.
        val itemHeight = (getChildAt(0)?.height ?: 0) / 2
        val viewportHeight = height / 2
        if (itemHeight > 0 && viewportHeight > 0) {
            val offset = viewportHeight - itemHeight
            layoutManager.scrollToPositionWithOffset(position, offset)
        } else {
            scrollToPosition(position)
        }
    } else {
        scrollToPosition(position)
    }

    // Runs after the pending layout so the target view exists; if it is still missing, no view
    // gets focus.
    post {
        layoutManager?.findViewByPosition(position)?.requestFocus()
    }
}

private fun RecyclerView.handleVertical(view: View, smooth: Boolean) {
    // With top 400, height 100 and list height 600, this gives 450 - 300 = 150 pixels down.
    val distance = (view.top + view.height / 2) - height / 2
    if (smooth) {
        smoothScrollBy(0, distance)
    } else {
        scrollBy(0, distance)
    }
}

fun RecyclerView.handleHorizontal(nextFocusView: View, smooth: Boolean) {
    // With left 900, width 200 and list width 1200, this gives 1000 - 600 = 400 pixels right.
    val distance = (nextFocusView.left + nextFocusView.width / 2) - width / 2
    if (smooth) {
        smoothScrollBy(distance, 0)
    } else {
        scrollBy(distance, 0)
    }
}

fun RecyclerView.positionIllegal(position: Int): Boolean {
    // Returns true for a null or empty adapter or a position outside 0 until count; with count 5,
    // position 5 is rejected.
    return (adapter?.itemCount ?: 0).let { it <= 0 || position !in 0 until it }
}
