/*
 * Computes item offsets for a grid of recommendation rows. Every item gets a fixed right gap.
 * Cards get a larger bottom gap, which grows further when the next grid row starts with a bottom
 * button; that row is found by scanning span groups through the GridLayoutManager's lookup. Module
 * title rows also get a top gap, which is smaller after a membership marketing row.
 */
package app.core

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.Dimens.px_18
import app.core.Dimens.px_27
import app.core.Dimens.px_42
import app.core.Dimens.px_53
import app.core.Dimens.px_62
import com.drakeet.multitype.MultiTypeAdapter
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.res2Dimension

object ItemSpacingDecoration {

    fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
    ) {
        // If the adapter is not a MultiTypeAdapter or the view has no position (-1), holder stays
        // null, leaving only the right gap and a px_18 bottom.
        val adapter = parent.adapter as? MultiTypeAdapter
        val pos = parent.getChildAdapterPosition(view)
        val holder = adapter?.items?.getOrNull(pos) as? RecommendHolder

        outRect.right = px_18.res2Dimension()

        outRect.bottom = when (holder) {
            is FullOuterTitleCardViewData,
            is TaperingCardViewData,
            is OuterTitleCardViewData,
            is BottomButtonViewData,
                -> {

                // The bottom is px_62 when the first item of the next span row is a bottom button.
                // Otherwise it is px_42, which includes the case where no next row is found, since
                // index -1 gives a null item.
                val nextGroupStartIndex = findNextSpanGroupStart(pos, parent)
                val nextItem = adapter?.items?.getOrNull(nextGroupStartIndex)

                when (nextItem) {
                    is BottomButtonViewData -> px_62.res2Dimension()
                    else -> px_42.res2Dimension()
                }
            }

            else -> px_18.res2Dimension()
        }

        if (holder?.isGroupItem().orFalse()) {
            val lastItem = adapter?.items?.getOrNull(pos - 1)
            outRect.top = if (lastItem is RecommendHolder && lastItem is MembershipMarketingViewData) {
                px_27.res2Dimension()
            } else {
                px_53.res2Dimension()
            }
        }
    }


    /**
     * Returns the position of the first item whose span group index is one more than pos's. It
     * returns -1 when the layout is not a grid, the adapter is not a MultiTypeAdapter, pos is
     * last, or no such item exists. For example, with spanCount 4, items 0 to 3 in group 0 and
     * item 4 in group 1, pos 1 scans 2, 3 and 4 and returns 4.
     */
    private fun findNextSpanGroupStart(pos: Int, recyclerView: RecyclerView): Int {

        val layoutManager = recyclerView.layoutManager as? GridLayoutManager ?: return -1

        val spanSizeLookup = layoutManager.spanSizeLookup
        val spanCount = layoutManager.spanCount

        val adapter = recyclerView.adapter as? MultiTypeAdapter ?: return -1

        if (pos >= adapter.items.lastIndex) return -1

        val spanGroupIndex = spanSizeLookup.getSpanGroupIndex(pos, spanCount)

        var nextPos = -1
        var currentPos = pos
        while (nextPos == -1 && currentPos < adapter.items.lastIndex) {

            currentPos += 1
            if (spanSizeLookup.getSpanGroupIndex(currentPos, spanCount) == spanGroupIndex + 1) {
                nextPos = currentPos
            }

        }

        return nextPos
    }


}

/** A row that opens a module group on the membership page: its title row, which gets the space above it. */
private fun RecommendHolder.isGroupItem(): Boolean = this is ModuleTitleViewData
