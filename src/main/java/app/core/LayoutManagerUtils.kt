package app.core

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Internal implementation method for finding a child view at a position with safety
 * checks. Delegates the view lookup to
 * [RecyclerView.LayoutManager.findViewByPosition] only when the [position] lies
 * within the range `[0, itemCount)` exactly. Otherwise, it returns null.
 *
 * @param layoutManager The layout manager hosting the RecyclerView
 * @param position The position to get the view at
 * @return The child view, or null if position is out of bounds
 */
private fun findChildViewAt(
    layoutManager: RecyclerView.LayoutManager,
    position: Int,
) = if (position in 0..<layoutManager.itemCount) {
    // The position is an adapter position, so the upper bound is the adapter's item count, not
    // childCount, the number of attached children.
    layoutManager.findViewByPosition(position)
} else {
    null
}

/**
 * Gets a child view at the specified position from a LayoutManager. This is a public wrapper
 * around [findChildViewAt].
 *
 * @param layoutManager The layout manager hosting the child
 * @param position The position to get the view at
 * @return The view at the position, or null if out of range
 */
fun getChildViewAt(layoutManager: RecyclerView.LayoutManager, position: Int): View? {
    // Negative positions also return null rather than throwing.
    return findChildViewAt(layoutManager, position)
}
