/*
 * Stateless helpers for search result lists, kept in a companion object so callers need no
 * instance. The column tests assume a grid of 12 spans. shouldShowHeader adds up span sizes from
 * the first item to the focused one, so its cost grows with that position.
 */
package com.galrator.tv.yst.ui.search.my

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.util.AutoPlayUtils

class SearchResultLayoutHelper {
    companion object {
        /**
         * Returns null for null or empty input. Otherwise returns a new list with UGC cards as
         * they are and intent UGC cards as copies. Other items are dropped, so the list may be
         * empty.
         */
        fun filterUgcCards(`object`: List<Any>?): List<AutoPlayCard>? {
            if (`object` == null || `object`.isEmpty()) {
                return null
            }
            val cardList: MutableList<AutoPlayCard> = ArrayList<AutoPlayCard>()
            for (object1 in `object`) {
                if (object1 is AutoPlayCard) {
                    if (AutoPlayUtils.isUGC(object1.cardType)) {
                        cardList.add(object1)
                    } else if (AutoPlayUtils.isIntentUgc(object1.cardType)) {
                        // Intent UGC cards are copied and treated as plain UGC cards
                        val card: AutoPlayCard = object1.clone()
                        card.cardType = 1
                        cardList.add(card)
                    }
                }
            }
            return cardList
        }

        /**
         * Returns true when the fragment is null, has no activity or host, or its activity is
         * finishing or destroyed, and false otherwise.
         */
        fun isFragmentAlive(husFragment: Fragment?): Boolean {
            if (husFragment == null || husFragment.getActivity() == null || husFragment.host == null || husFragment.getActivity()?.isFinishing() == true || husFragment.getActivity()?.isDestroyed() == true) {
                return true
            }
            return false
        }

        fun scrollToCenter(targetView: View, parent: RecyclerView) {
            // Scrolls by the view's center minus the parent's center. For example, top 400, height
            // 200 and parent height 600 gives 400+100-300 = 200.
            parent.scrollBy(0, targetView.top + targetView.height / 2 - parent.height / 2)
        }

        fun isFirstColumn(view: View): Boolean {
            val layoutParams = view.layoutParams
            if (layoutParams is GridLayoutManager.LayoutParams) {
                val spanIndex = layoutParams.spanIndex
                val spanSize = layoutParams.spanSize
                val column = 12 / spanSize
                // With spanSize 4, a spanIndex of 0 gives 0/4 = 0, the first column. A spanIndex
                // of 4 gives column 1.
                return (spanIndex / spanSize == 0)
            }
            return false
        }

        fun isLastColumn(view: View): Boolean {
            val layoutParams = view.layoutParams
            if (layoutParams is GridLayoutManager.LayoutParams) {
                val spanIndex = layoutParams.spanIndex
                val spanSize = layoutParams.spanSize
                val column = 12 / spanSize
                // With spanSize 4 there are 12/4 = 3 columns, so a spanIndex of 8 gives 8/4 = 2,
                // the last column.
                return (spanIndex / spanSize == column - 1)
            }
            return false
        }

        // Whether the item at currentPosition sits in the leading rows (or column) of the list
        fun shouldShowHeader(
            currentPosition: Int,
            layoutManager: LinearLayoutManager?,
            recyclerView: RecyclerView?,
            currentList: List<AutoPlayCard>
        ): Boolean {
            // Without a layout manager or list, no header is shown.
            if (layoutManager == null) {
                return false
            }
            if (recyclerView == null) {
                return false
            }
            if (layoutManager is GridLayoutManager) {
                val spanSizeLookup: GridLayoutManager.SpanSizeLookup = layoutManager.spanSizeLookup
                val spanCount = layoutManager.spanCount
                var useCount = 0
                var i = 0
                // useCount is the span total of items 0 through currentPosition. A currentPosition
                // of -1 skips the loop, and the resulting useCount of 0 counts as the first row in
                // a vertical grid.
                while (i <= currentPosition) {
                    useCount += spanSizeLookup.getSpanSize(i)
                    i++
                }
                if (isVertical(layoutManager)) {
                    // In a vertical grid the item must end within the first row. With at least one
                    // child attached, the second row also counts when the first card is page_title
                    // or tv_module_tips, and the third row counts when page_title is followed by
                    // tv_module_tips. For example, with spanCount 12 and spanSize 4, position 4
                    // gives useCount 20, which is 24 or less.
                    if ((useCount <= spanCount) || (recyclerView.childCount > 0 && (useCount <= spanCount * 2) && currentList.size > 0 && currentList.get(0).searchType == "page_title")
                        || (recyclerView.childCount > 0 && (useCount <= spanCount * 3) && currentList.size > 1 && currentList.get(0).searchType == "page_title" && currentList.get(1).searchType == "tv_module_tips")
                        || (recyclerView.childCount > 0 && (useCount <= spanCount * 2) && currentList.size > 0 && currentList.get(0).searchType == "tv_module_tips")
                    ) {
                        return true
                    }
                } else {
                    // In a horizontal grid the remainder of the span total picks the items. With
                    // spanCount 2 and single-span items, positions 0, 2 and 4 give useCount 1, 3
                    // and 5, so they match.
                    if (useCount % spanCount == 1) {
                        return true
                    }
                }
            } else {
                // A plain horizontal list always returns true. A vertical one returns true only
                // for the first item.
                return (!isVertical(layoutManager) || currentPosition == 0)
            }
            return false
        }

        private fun isVertical(layoutManager: LinearLayoutManager): Boolean {
            return layoutManager.orientation == RecyclerView.VERTICAL
        }
    }
}
