/*
 * Sets the spacing above and to the left of each grid item in the zone index. It has three
 * layouts: with a filter header at position 0, with only a loading placeholder at position 0, or a
 * plain grid. First rows get a larger top gap, child-lock mode swaps in other dimensions in the
 * header layout, and the left gap depends on whether the item starts a row in the fragment's span
 * lookup.
 */
package com.galrator.tv.yst.ui.index.v2

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenResources
import com.galrator.tv.yst.child.ChildModeManager
import com.vallevan.lib.util.res2Dimension

class ZoneItemDecoration(
    private val recyclerView: RecyclerView,
    private val fragment: ZoneIndexFragment
) : RecyclerView.ItemDecoration() {
    /**
     * An item starts a row when its span index for columnCount is 0. Without a layout manager or
     * span lookup, the null result is not 0, so the item counts as mid-row.
     */
    private fun isRowStart(position: Int): Boolean {
        val layoutManager = fragment.layoutManager
        val spanSizeLookup = layoutManager?.spanSizeLookup
        return spanSizeLookup?.getSpanIndex(position, fragment.columnCount) == 0
    }

    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State
    ) {
        val position = recyclerView.getChildAdapterPosition(view)
        if (fragment.hasFilterHeader()) {
            outRect.top = when {
                // Position 0 is the filter header, so it gets the tall top gap.
                position == 0 -> when {
                    ChildModeManager.isChildLock() -> DimenResources.px_80.res2Dimension()
                    else -> fragment.resources.getDimensionPixelSize(DimenResources.px_140)
                }
                // With a header, content starts at 1. With columnCount 4, positions 1 to 4 form
                // the first row and get px_36.
                position <= fragment.columnCount -> fragment.resources.getDimensionPixelSize(DimenResources.px_36)
                else -> when {
                    ChildModeManager.isChildLock() -> DimenResources.px_54.res2Dimension()
                    else -> fragment.resources.getDimensionPixelSize(DimenResources.px_48)
                }
            }

            // The header's left inset stays zero.
            if (position != 0) {
                outRect.left = when {
                    isRowStart(position) -> fragment.resources.getDimensionPixelSize(DimenResources.px_21)
                    else -> fragment.resources.getDimensionPixelSize(DimenResources.px_18)
                }
            }
        } else if (position == 0 && recyclerView.findViewHolderForLayoutPosition(position) is ZoneLoadingViewVH){
            outRect.top = fragment.resources.getDimensionPixelSize(DimenResources.px_290)
            outRect.left = 0
        } else {
            outRect.top = when {
                // Without a header, positions 0 to columnCount-1 form the first row. With
                // columnCount 4, that is positions 0 to 3.
                position <= fragment.columnCount - 1-> fragment.resources.getDimensionPixelSize(DimenResources.px_140)
                else -> fragment.resources.getDimensionPixelSize(DimenResources.px_48)
            }

            outRect.left =  when {
                isRowStart(position) -> fragment.resources.getDimensionPixelSize(DimenResources.px_21)
                else -> fragment.resources.getDimensionPixelSize(DimenResources.px_18)
            }
        }
    }
}
