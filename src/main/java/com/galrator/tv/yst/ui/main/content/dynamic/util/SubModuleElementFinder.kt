/*
 * Redirects a focus move near a card's title tab strip inside an outer RecyclerView. The handler
 * finds the card holding the focused view, its tab strip and its sub list, and then picks a
 * target. Moving down from a tab targets a sub list item. A move that would land on a tab strip
 * targets the selected tab, which is centered, marked focused in its TitleTabAdapter and reported
 * through tabFocusedFirstCallback. When no case applies, an empty FocusAssistant is returned.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.util

import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.IdRes
import com.galrator.tv.yst.ui.main.content.dynamic.rank.TitleTabAdapter
import com.galrator.tv.yst.ui.main.content.dynamic.rank.TitleTabItemViewData

class SubModuleElementFinder(
    val recyclerView: RecyclerView?,
    val nextFocus: View?,
    val direction: Int,
    val focused: View?,
    private val mTool: CardElementFindTool?, val tabFocusedFirstCallback: (RecyclerView, Int) -> Unit
) : AbstractFocusFinder() {

    @Suppress("CyclomaticComplexMethod")
    private fun handleNextIfTitleTabItemWould(): FocusAssistant {
        val assistant = FocusAssistant()
        // All three views must be present, because the `!!` uses below rely on this check.
        val ts =
            arrayOf(recyclerView, nextFocus, focused).all {
                it != null
            }
        if (!ts) {
            return assistant
        }

        val targetCard = recyclerView?.findContainingItemView(focused!!)
        val tabs = targetCard?.findViewById<RecyclerView>(IdRes.rvTitleRankTab)
        val subRecyclerView = targetCard?.findViewById<RecyclerView>(IdRes.recycler_view)
        val focus = focused?.let { tabs?.findContainingItemView(it) }
        // Moving down from a tab targets the first fully visible sub list item, or position 0 when
        // the layout manager is not a LinearLayoutManager.
        if (focus != null && direction == View.FOCUS_DOWN) {
            val firstItemPosition =
                (subRecyclerView?.layoutManager as? LinearLayoutManager)?.findFirstCompletelyVisibleItemPosition()
                    ?: 0
            val firstItem = subRecyclerView?.findViewHolderForAdapterPosition(firstItemPosition)?.itemView
            if (firstItem != null) {
                val subF = mTool?.findNextFocus4ChildOfCard(firstItem, direction)
                if (subF == null || subF.nextFocus == null) {
                    // When the card tool finds no inner target, the sub item itself becomes the
                    // result.
                    return FocusAssistant(false, firstItem, nextFocus)
                }
                return subF
            }
        }

        // This is the strip of the card holding nextFocus, which may be a different card from the
        // focused one.
        var nextTabs = recyclerView?.findContainingItemView(nextFocus!!)
            ?.findViewById<RecyclerView>(IdRes.rvTitleRankTab)
        val title = focused?.let {
            subRecyclerView?.findContainingItemView(focused)
        }
        val tabNext = nextTabs?.findContainingItemView(nextFocus!!)

        var firstSub: View? = tabNext
        // nextFocus is not inside a tab, so the code decides whether the move should still end on
        // a tab strip.
        if (tabNext == null) {
            when (direction) {
                View.FOCUS_UP -> {
                    var subLayoutManager = subRecyclerView?.layoutManager
                    // Only move up into the tabs when they are visible and the focus is inside the sub list
                    if (!(tabs?.visibility == View.VISIBLE && title != null)) subLayoutManager =
                        null
                    // GridLayoutManager extends LinearLayoutManager, so a horizontal grid also
                    // takes this branch.
                    if (subLayoutManager is LinearLayoutManager &&
                        subLayoutManager.orientation == LinearLayoutManager.HORIZONTAL
                    ) {
                        firstSub = tabs?.getChildAt(0)
                        nextTabs = tabs
                    } else if (subLayoutManager is GridLayoutManager) {
                        val subHolder = subRecyclerView?.findContainingViewHolder(title!!)
                        if (subHolder != null) {
                            val position = subHolder.bindingAdapterPosition
                            // Only span group 0, the first row, moves up to the tabs. For example,
                            // with spanCount 4 and one span per item, position 2 is in group 0 and
                            // position 5 is in group 1.
                            val line = subLayoutManager.spanSizeLookup?.getSpanGroupIndex(position, subLayoutManager.spanCount)
                            if (line == 0) {
                                firstSub = tabs?.getChildAt(0)
                                nextTabs = tabs
                            }
                        }
                    }
                    // Before focus jumps to the tabs, the card tool may still find a target inside
                    // the focused sub item, and that result wins.
                    if (firstSub != null) {
                        val assist = mTool?.findNextFocus4ChildOfCard(title, direction)
                        if (assist?.nextFocus != null) {
                            return assist
                        }
                    }
                }
                else -> {
                    // Any other direction into a different card whose tab strip is visible lands
                    // on that strip.
                    if (targetCard != recyclerView?.findContainingItemView(nextFocus!!) &&
                        nextTabs?.visibility == View.VISIBLE
                    ) {
                        firstSub = nextTabs.getChildAt(0)
                    }
                }
            }
        }

        if (firstSub != null && nextTabs != null) {
            val adapter = nextTabs.adapter as? TitleTabAdapter
            // The first TitleTabItemViewData with selected true is used, or index 0 when there is
            // no match.
            val selectedTabIndex: Int? =
                adapter?.items?.indexOfFirst {
                    (it as? TitleTabItemViewData)?.selected ?: false
                }?.takeIf { it >= 0 }
            val selectIndex = selectedTabIndex ?: 0
            val holder = nextTabs.findViewHolderForAdapterPosition(selectIndex)
            val tabSelected = holder?.itemView
            // If the selected tab has no bound view, the empty assistant is returned below.
            if (tabSelected != null) {
                // The offset centers the tab in the strip: left 300, width 200 and strip width
                // 1000 give 300 + 100 - 500 = -100, a scroll of 100 px to the left.
                val offsetX =
                    tabSelected.left + tabSelected.width / 2 -
                        (nextTabs.width / 2)

                val adapterSub = nextTabs.adapter as? TitleTabAdapter
                adapterSub?.notifyItemFocused(selectIndex)
                nextTabs.smoothScrollBy(offsetX, 0)
                tabFocusedFirstCallback(nextTabs, selectIndex)
                return FocusAssistant(true, tabSelected, tabSelected)
            }
        }
        return assistant
    }

    override fun find(): FocusAssistant {
        return handleNextIfTitleTabItemWould()
    }
}
