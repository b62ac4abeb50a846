/*
 * Routes D-pad key-downs for the outer sub-zone TvRecyclerView between modules and within them.
 * For each key it finds the view holder that owns the focused view and may swallow the key through
 * KeyReduceHelper. Up and down keys go first to the top chart's own focus search, then to the
 * three-per-row guess-card grid, then to FocusFinder across the outer list. When focus crosses
 * into another module, focusFirstItemInViewHolder picks where it lands. Left and right keys stay
 * inside the current module and shake the view at an edge. For the film recommendation module,
 * outer AutoGridLayoutManager scrolling is switched off while the inner list moves and switched
 * back on in a later post.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone

import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.core.DimenRes2
import app.core.IdRes6
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.AutoGridLayoutManager
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.OGVGuessYouLikeCardItem
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.OGVSubZoneTabAdapter
import com.galrator.tv.yst.ui.main.content.svip.GuessYouLikeVH
import com.galrator.tv.yst.ui.main.content.viewholder.MultiTailVH
import com.galrator.tv.yst.ui.main.content.viewholder.TailVH
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.TopChartModuleViewHolder
import com.galrator.tv.yst.ui.main.membership.view.ui.tab.ModuleTitleTabAdapter
import com.galrator.tv.yst.util.KeyReduceHelper
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.key.focus.search.FocusSearchArgs
import com.vallevan.lib.util.isContained
import tv.danmaku.android.log.BLog

/**
 * OGV 分区列表的按键拦截监听器，处理方向键在各模块（排行榜、猜你喜欢、横向卡片列表、尾部模块）
 * 之间及模块内部的焦点流转，到达边界时抖动提示。
 *
 * @param onScrollTop DPAD_UP 找不到下一个焦点时触发的回调
 * @param onNearBottom 每次 DPAD_DOWN 时触发的回调
 */
class OGVSubZoneInterceptListener(
    private val onScrollTop: () -> Unit,
    private val onNearBottom: () -> Unit,
) : TvRecyclerView.OnInterceptListener {

    /**
     * A single instance is reused for every top chart search and is passed to
     * onInterceptFocusSearch and then to onFocusSearch on the same key.
     */
    private val focusSearchArgs = FocusSearchArgs()

    /**
     * Returns a manager only when the item at adapterPosition is the film module and the outer
     * layout manager is an AutoGridLayoutManager. In that case enableScroll is already false, and
     * the caller passes the result to restoreOuterAutoScrollLater to turn scrolling back on.
     */
    private fun disableOuterAutoScrollIfNeeded(outerRv: TvRecyclerView, adapterPosition: Int): AutoGridLayoutManager? {
        if (!isFilmRcmdModule(outerRv, adapterPosition)) return null
        val outerLm = outerRv.layoutManager as? AutoGridLayoutManager ?: return null
        outerLm.enableScroll = false
        return outerLm
    }

    /**
     * Depth-first pre-order search: the view itself wins if it is focusable, otherwise children
     * are tried in index order and the first hit is returned. A null view or a non-focusable leaf
     * gives null, and visibility is not checked.
     */
    private fun findFirstFocusableDescendant(view: View?): View? {
        if (view == null) return null
        if (view.isFocusable) return view
        val vg = view as? ViewGroup ?: return null
        for (i in 0 until vg.childCount) {
            val found = findFirstFocusableDescendant(vg.getChildAt(i))
            if (found != null) return found
        }
        return null
    }

    /**
     * Returns null when there is no tab list, the adapter is not a ModuleTitleTabAdapter, no tab
     * is selected (negative index), or the selected tab has no laid-out view holder.
     */
    private fun findSelectedTopChartTabView(holder: TopChartModuleViewHolder): View? {
        val tabRv = holder.rvTitleTab ?: return null
        val adapter = tabRv.adapter as? ModuleTitleTabAdapter ?: return null
        val selectedIndex = adapter.findSelectedIndex()
        if (selectedIndex < 0) return null
        return tabRv.findViewHolderForAdapterPosition(selectedIndex)?.itemView
    }

    // 统一的卡片聚焦逻辑：已布局则直接聚焦，否则 scroll + post 兜底
    private fun focusCardAtPosition(adapterPosition: Int, outerRv: TvRecyclerView) {
        // If the holder is already laid out, its item view gets focus at once. Otherwise the list
        // scrolls and the lookup is retried in a post after that layout. If it still fails, focus
        // stays where it was.
        val vh = outerRv.findViewHolderForAdapterPosition(adapterPosition)
        if (vh != null) {
            vh.itemView.requestFocus()
        } else {
            outerRv.scrollToPosition(adapterPosition)
            outerRv.post {
                outerRv.findViewHolderForAdapterPosition(adapterPosition)?.itemView?.requestFocus()
            }
        }
    }

    // 统一的内部 RV 聚焦逻辑：已布局则直接聚焦第一项，否则滚动到顶部后在布局回调中聚焦；并将该模块对齐到外层 RV 中心
    private fun focusFirstInRv(
        rv: RecyclerView,
        outerRv: TvRecyclerView,
        holderItemView: View,
        extraBias: Int = 0,
    ) {
        // Inner lists whose layout manager is not a LinearLayoutManager are left untouched and
        // focus does not move.
        val lm = rv.layoutManager as? LinearLayoutManager ?: return
        val child = lm.findViewByPosition(0)
        if (child != null) {
            child.requestFocus()
            // Item 0 is pinned to the start edge even if it was already visible, so a list
            // scrolled sideways earlier resets.
            lm.scrollToPositionWithOffset(0, 0)
            if (extraBias != 0) {
                outerRv.post {
                    // Example: holder top 400, height 300, outer height 1080, bias 15 gives 400 +
                    // 150 - 540 + 15 = 25, so the outer list scrolls 25 px down. It is posted so
                    // positions are read after pending layout.
                    val offset = holderItemView.top + holderItemView.height / 2 - outerRv.height / 2 + extraBias
                    if (offset != 0) {
                        outerRv.smoothScrollBy(0, offset)
                    }
                }
            }
        } else {
            lm.scrollToPositionWithOffset(0, 0)
            // The listener removes itself first so it runs only on the next layout. In this branch
            // the outer list is re-centred even when extraBias is 0.
            rv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View?, left: Int, top: Int, right: Int, bottom: Int,
                    oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                ) {
                    rv.removeOnLayoutChangeListener(this)
                    lm.findViewByPosition(0)?.requestFocus()
                    outerRv.post {
                        val offset = holderItemView.top + holderItemView.height / 2 - outerRv.height / 2 + extraBias
                        if (offset != 0) {
                            outerRv.smoothScrollBy(0, offset)
                        }
                    }
                }
            })
        }
    }

    // 统一的 item 级聚焦逻辑：处理 ViewHolder（MultiTailVH/TopChartModuleViewHolder/GuessYouLikeVH）和内层 RV 聚焦
    private fun focusFirstItemInViewHolder(holder: RecyclerView.ViewHolder, outerRv: TvRecyclerView, direction: Int) {
        // A MultiTailVH always hands focus to its own requestFocusView.
        if (holder is MultiTailVH) {
            holder.requestFocusView().requestFocus()
            return
        }
        if (holder is TopChartModuleViewHolder) {
            val innerRv = holder.itemView.findViewById<RecyclerView>(IdRes6.rv_membership_top_chart)
            // When entering from below (FOCUS_UP), focus goes to the first chart item rather than
            // to the title tabs.
            if (direction == View.FOCUS_UP && innerRv != null) {
                focusFirstInRv(innerRv, outerRv, holder.itemView)
                return
            }
            val titleTabRv = holder.rvTitleTab
            // Fallback order: the selected tab, then the view already focused inside the tab list,
            // then the first focusable descendant. If none is found, the chart list is used. If
            // that is missing too, handling falls through to the generic rvCards case below.
            val targetTabView = findSelectedTopChartTabView(holder)
                ?: titleTabRv?.findFocus()
                ?: findFirstFocusableDescendant(titleTabRv)
            if (targetTabView != null && targetTabView.isFocusable) {
                targetTabView.requestFocus()
                return
            }
            if (innerRv != null) {
                focusFirstInRv(innerRv, outerRv, holder.itemView)
                return
            }
        }
        if (holder is GuessYouLikeVH) {
            val adapter = outerRv.adapter as? OGVSubZoneTabAdapter
            // Entering the grid from below lands on the first card of the last row. If no card
            // item exists, lastCard stays at the holder's own position.
            if (direction == View.FOCUS_UP) {
                val currentPos = holder.adapterPosition
                if (currentPos == RecyclerView.NO_POSITION) return
                val items = adapter?.items ?: return
                var lastCard = currentPos
                for (i in items.indices.reversed()) {
                    if (items[i] is OGVGuessYouLikeCardItem) { lastCard = i; break }
                }
                // Guess cards are grouped into rows of three counted from the first guess card,
                // so with the first card at 2 and the last at 10, 2 + (10 - 2) / 3 * 3 = 8.
                val firstCard = items.indexOfFirst { it is OGVGuessYouLikeCardItem }.takeIf { it >= 0 } ?: lastCard
                val firstInLastRow = firstCard + (lastCard - firstCard) / 3 * 3
                focusCardAtPosition(firstInLastRow, outerRv)
            } else {
                // Entering from above picks the smallest adapter position among guess holders
                // currently attached, starting from the target's own position. This is the topmost
                // visible card rather than the one FocusFinder chose.
                val currentPos = holder.adapterPosition
                if (currentPos == RecyclerView.NO_POSITION) return
                var minCardPos = currentPos
                for (i in 0 until outerRv.childCount) {
                    val childVh = outerRv.getChildViewHolder(outerRv.getChildAt(i))
                    if (childVh is GuessYouLikeVH) {
                        val pos = childVh.adapterPosition
                        if (pos != RecyclerView.NO_POSITION && pos < minCardPos) minCardPos = pos
                    }
                }
                focusCardAtPosition(minCardPos, outerRv)
            }
            return
        }
        // Generic modules: a visible rvCards list gets its first item focused, with a px_15 bias
        // only for the film module. Otherwise the holder's focused descendant or its item view is
        // used. If that is not focusable, FocusFinder searches downward from it whatever the key
        // direction.
        val innerRv = holder.itemView.findViewById<RecyclerView>(IdRes6.rvCards)
        if (innerRv != null && innerRv.visibility == View.VISIBLE) {
            val adapter = outerRv.adapter as? OGVSubZoneTabAdapter
            val item = adapter?.items?.getOrNull(holder.bindingAdapterPosition)
            val isFilm = item is MainRecommendV3 && item.type == TYPE_FILM_RCMD
            val extraBias = if (isFilm) TvUtils.getDimensionPixelSize(DimenRes2.px_15) else 0
            focusFirstInRv(innerRv, outerRv, holder.itemView, extraBias)
        } else {
            val target = holder.itemView.findFocus() ?: holder.itemView
            if (target.isFocusable) {
                target.requestFocus()
            } else {
                val nextTarget = FocusFinder.getInstance().findNextFocus(outerRv, target, View.FOCUS_DOWN)
                nextTarget?.requestFocus()
            }
        }
    }

    /**
     * Returns false when the adapter is not an OGVSubZoneTabAdapter, its items are null, or the
     * position is out of range. getOrNull turns NO_POSITION (-1) into null.
     */
    private fun isFilmRcmdModule(outerRv: TvRecyclerView, adapterPosition: Int): Boolean {
        val adapter = outerRv.adapter as? OGVSubZoneTabAdapter ?: return false
        val item = adapter.items?.getOrNull(adapterPosition) ?: return false
        return item is MainRecommendV3 && item.type == TYPE_FILM_RCMD
    }

    /**
     * Returns the value given to KeyReduceHelper.reduceSpeed. It is compared with View.FOCUS_*
     * because onIntercept passes the mapped direction. Top-speed mode gives 300 in every case.
     * Vertical keys give 150 on guess cards and 200 elsewhere. Every horizontal branch gives 100.
     */
    private fun reduceTime(keyCode: Int, holder: RecyclerView.ViewHolder): Int {
        if (TopSpeedHelper.isTopSpeed()) return 300
        return if (keyCode == View.FOCUS_UP || keyCode == View.FOCUS_DOWN) {
            if (holder is GuessYouLikeVH) 150 else 200
        } else {
            if (keyCode == View.FOCUS_LEFT) 100 else if (keyCode == View.FOCUS_RIGHT) 100 else 100
        }
    }

    /**
     * Key-up events and keys other than the four D-pad directions return INTERCEPT_PASS at once.
     */
    override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
        if (event.action != KeyEvent.ACTION_DOWN) {
            return INTERCEPT_PASS
        }

        val direction = when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP
            KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            else -> return INTERCEPT_PASS
        }

        // focused can be a container, so findFocus descends to the leaf that really holds focus.
        // The holder is resolved from that leaf first, then from focused.
        val actualFocus = focused.findFocus() ?: focused
        val holder = recyclerView.findContainingViewHolder(actualFocus) ?: recyclerView.findContainingViewHolder(focused)
        ?: return INTERCEPT_PASS

        // When reduceSpeed reports true, the key is consumed without moving focus.
        if (KeyReduceHelper.reduceSpeed(reduceTime(direction, holder))) {
            return INTERCEPT_CONSUMED
        }

        val isHorizontal = direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT
        if (!isHorizontal) {
            if (direction == View.FOCUS_DOWN) {
                // Fires on every DOWN before routing, even if focus ends up not moving.
                onNearBottom()
            }

            if (holder is TopChartModuleViewHolder) {
                // The top chart gets first say on vertical moves. If it declines, or yields null
                // or the same view, general vertical routing continues below.
                if (holder.onInterceptFocusSearch(actualFocus, direction, focusSearchArgs)) {
                    val nextFocus = holder.onFocusSearch(actualFocus, direction, focusSearchArgs)
                    if (nextFocus != null && nextFocus != actualFocus) {
                        nextFocus.requestFocus()
                        return INTERCEPT_CONSUMED
                    }
                }
            }

            val curVh = holder as? GuessYouLikeVH
            if (curVh != null) {
                val currentPos = curVh.adapterPosition
                if (currentPos == RecyclerView.NO_POSITION) {
                    return INTERCEPT_PASS
                }
                // Guess cards sit three per row, so ±3 adapter positions is the card directly
                // below or above. Example: from card 8, DOWN checks 11. If 11 is not a guess card
                // (last row or end of grid), FocusFinder decides instead.
                val nextAdapterPosition = if (direction == View.FOCUS_DOWN) {
                    currentPos + 3
                } else {
                    currentPos - 3
                }
                val adapter = recyclerView.adapter as? OGVSubZoneTabAdapter
                val nextItem = adapter?.items?.getOrNull(nextAdapterPosition)
                if (nextItem is OGVGuessYouLikeCardItem) {
                    focusCardAtPosition(nextAdapterPosition, recyclerView)
                    return INTERCEPT_CONSUMED
                }
            }

            // The search spans the whole outer list, so the result may lie in another module.
            val nextFocus = FocusFinder.getInstance().findNextFocus(recyclerView, actualFocus, direction)
            if (nextFocus == null) {
                if (direction == View.FOCUS_UP) {
                    onScrollTop()
                } else if (holder !is TailVH && holder !is MultiTailVH) {
                    // Example: with 20 items lastPosition is 19. A null adapter gives -1, which
                    // finds no holder, so the view shakes. A tail that is not laid out also leads
                    // to a shake.
                    val lastPosition = recyclerView.adapter?.let { it.itemCount - 1 } ?: -1
                    val lastHolder = recyclerView.findViewHolderForAdapterPosition(lastPosition)
                    if (lastHolder is MultiTailVH) {
                        lastHolder.requestFocusView().requestFocus()
                    } else if (lastHolder is TailVH) {
                        lastHolder.itemView.requestFocus()
                    } else {
                        ViewShakable.get().shake(actualFocus, true)
                    }
                } else {
                    ViewShakable.get().shake(actualFocus, true)
                }
            } else {
                // A target inside the same holder is focused directly, and tail modules still
                // shake on such a move. A target in another holder is not focused itself:
                // focusFirstItemInViewHolder chooses the landing view there. A target outside any
                // holder passes the key.
                if (isContained(nextFocus, holder.itemView)) {
                    nextFocus.requestFocus()
                    if (holder is TailVH || holder is MultiTailVH) {
                        ViewShakable.get().shake(nextFocus, true)
                    }
                } else {
                    val targetVh = recyclerView.findContainingViewHolder(nextFocus) ?: return INTERCEPT_PASS
                    focusFirstItemInViewHolder(targetVh, recyclerView, direction)
                }
            }
            return INTERCEPT_CONSUMED
        }

        // Horizontal keys inside tail modules are swallowed without moving focus.
        if (holder is TailVH || holder is MultiTailVH) {
            return INTERCEPT_CONSUMED
        }

        if (holder is TopChartModuleViewHolder) {
            if (!holder.onInterceptFocusSearch(actualFocus, direction, focusSearchArgs)) {
                return INTERCEPT_PASS
            }
            val nextFocus = holder.onFocusSearch(actualFocus, direction, focusSearchArgs)
            if (nextFocus != null && nextFocus != actualFocus) {
                val chartRv = holder.itemView.findViewById<RecyclerView>(IdRes6.rv_membership_top_chart)
                // Example: itemLeft 10 with paddingStart 48 means the item is clipped on the left,
                // so it takes the scroll-then-focus branch. An item at or right of the padding is
                // focused first and then aligned to offset 0.
                if (chartRv != null && isContained(nextFocus, chartRv)) {
                    val chartItemView = chartRv.findContainingItemView(nextFocus) ?: nextFocus
                    val pos = chartRv.getChildLayoutPosition(chartItemView)
                    val itemLeft = chartItemView.left
                    val paddingStart = chartRv.paddingStart
                    BLog.d(TAG, "pos=$pos itemLeft=$itemLeft paddingStart=$paddingStart delta=${itemLeft - paddingStart}")
                    val chartLm = chartRv.layoutManager as? LinearLayoutManager
                    if (itemLeft >= paddingStart) {
                        nextFocus.requestFocus()
                        chartLm?.scrollToPositionWithOffset(pos, 0)
                    } else {
                        // 目标项被左侧裁切：先滚动到位，布局完成后再聚焦
                        chartLm?.scrollToPositionWithOffset(pos, 0)
                        chartRv.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                            override fun onLayoutChange(
                                v: View?, left: Int, top: Int, right: Int, bottom: Int,
                                oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int,
                            ) {
                                chartRv.removeOnLayoutChangeListener(this)
                                chartLm?.findViewByPosition(pos)?.requestFocus()
                            }
                        })
                    }
                } else {
                    nextFocus.requestFocus()
                }
            } else {
                // The chart found no other view, so the key is consumed and the current view
                // shakes.
                ViewShakable.get().shake(actualFocus, false)
            }
            return INTERCEPT_CONSUMED
        }

        if (holder is GuessYouLikeVH) {
            val nextFocus = FocusFinder.getInstance().findNextFocus(recyclerView, actualFocus, direction)
            // Horizontal moves never leave the grid: a target outside a guess holder is treated as
            // an edge.
            if (nextFocus != null && recyclerView.findContainingViewHolder(nextFocus) is GuessYouLikeVH) {
                nextFocus.requestFocus()
            } else {
                ViewShakable.get().shake(actualFocus, false)
            }
            return INTERCEPT_CONSUMED
        }

        // The rest handles modules with an rvCards TvRecyclerView. The key passes when the list is
        // absent or focus is outside it, for example on a module header.
        val innerRv = holder.itemView.findViewById<View>(IdRes6.rvCards) as? TvRecyclerView ?: return INTERCEPT_PASS
        if (!isContained(actualFocus, innerRv)) return INTERCEPT_PASS

        val nextFocus = FocusFinder.getInstance().findNextFocus(innerRv, actualFocus, direction)
        if (nextFocus != null) {
            val currentView = innerRv.findContainingItemView(actualFocus)
            val nextView = innerRv.findContainingItemView(nextFocus) ?: nextFocus

            // A target inside the same inner item counts as no move and shakes that item.
            if (nextView == currentView) {
                ViewShakable.get().shake(currentView ?: actualFocus, false)
            } else {
                val pos = innerRv.getChildLayoutPosition(nextView)
                val innerLm = innerRv.layoutManager as? LinearLayoutManager
                // For the film module, outer scrolling stays off while requestFocus and the inner
                // scroll run, so only the inner list moves.
                val restoreOuterLm = if (isFilmRcmdModule(recyclerView, holder.bindingAdapterPosition)) {
                    disableOuterAutoScrollIfNeeded(recyclerView, holder.bindingAdapterPosition)
                } else {
                    null
                }

                nextFocus.requestFocus()

                // 非第一项时左侧留出 px_18 的间距
                val decoration = if (pos > 0) { TvUtils.getDimensionPixelSize(DimenRes2.px_18) } else 0
                innerLm?.scrollToPositionWithOffset(pos, -decoration)
                restoreOuterAutoScrollLater(recyclerView, restoreOuterLm)
                BLog.d(TAG, "onIntercept RIGHT: pos=$pos decoration=$decoration")
            }
        } else {
            // FocusFinder found nothing inside the inner list. LEFT steps to the previous adapter
            // position by hand, because that item may be scrolled out of view. RIGHT is treated as
            // the end of the list and shakes.
            if (direction == View.FOCUS_LEFT) {
                val llm = innerRv.layoutManager as? LinearLayoutManager ?: return INTERCEPT_CONSUMED
                val innerFocused = innerRv.findContainingItemView(actualFocus) ?: actualFocus
                val currentPos = innerRv.getChildLayoutPosition(innerFocused)
                // Already at the first position, so there is nowhere to go left.
                if (currentPos == 0) {
                    ViewShakable.get().shake(innerFocused, false)
                } else {
                    val prevPos = currentPos - 1
                    // 非第一项时左侧留出 px_18 的间距
                    val decoration = if (prevPos > 0) {
                        TvUtils.getDimensionPixelSize(DimenRes2.px_18)
                    } else {
                        0
                    }

                    val restoreOuterLm = if (isFilmRcmdModule(recyclerView, holder.bindingAdapterPosition)) {
                        disableOuterAutoScrollIfNeeded(recyclerView, holder.bindingAdapterPosition)
                    } else {
                        null
                    }
                    // If the previous item is laid out, it is focused, aligned and the key is
                    // consumed right away. Otherwise the list scrolls first, and focusing plus
                    // restoring outer scrolling wait for a post.
                    llm.findViewByPosition(prevPos)
                        ?.let { prevView ->
                            prevView.requestFocus()
                            llm.scrollToPositionWithOffset(prevPos, -decoration)
                            restoreOuterAutoScrollLater(recyclerView, restoreOuterLm)
                            BLog.d(TAG, "onIntercept LEFT: pos=$prevPos decoration=$decoration")
                            return INTERCEPT_CONSUMED
                        }

                    llm.scrollToPositionWithOffset(prevPos, -decoration)
                    innerRv.post {
                        llm.findViewByPosition(prevPos)?.requestFocus()
                        restoreOuterAutoScrollLater(recyclerView, restoreOuterLm)
                    }
                    BLog.d(TAG, "onIntercept LEFT(post): pos=$prevPos decoration=$decoration")
                }
            } else {
                val innerFocused = innerRv.findContainingItemView(actualFocus) ?: actualFocus
                ViewShakable.get().shake(innerFocused, false)
            }
        }

        return INTERCEPT_CONSUMED
    }

    /**
     * A null manager means scrolling was never disabled. The post queues the re-enable behind work
     * posted earlier, such as the delayed focus above.
     */
    private fun restoreOuterAutoScrollLater(outerRv: TvRecyclerView, outerLm: AutoGridLayoutManager?) {
        outerLm ?: return
        outerRv.post {
            outerLm.enableScroll = true
        }
    }

    /**
     * The return codes tell TvRecyclerView whether the key was handled here or left to default
     * handling.
     */
    companion object {
        private const val TAG = "OGVSubZoneInterceptListener"

        // onIntercept 的返回值：按键已消费 / 交由默认处理
        private const val INTERCEPT_CONSUMED = 1
        private const val INTERCEPT_PASS = 2

        // 影视推荐模块对应的 MainRecommendV3.type
        private const val TYPE_FILM_RCMD = 66
    }
}

/**
 * Private to this file. Inside the class, the log calls use the companion's TAG, which has the
 * same text.
 */
private const val TAG = "OGVSubZoneInterceptListener"
