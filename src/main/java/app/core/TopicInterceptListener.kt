/*
 * Handles D-pad keys for a vertical TvRecyclerView whose rows are title rows, a head item, nested
 * horizontal lists and video cards laid out four per row. Left and right go to handleSubContentKey
 * when the focused child is a nested list. Otherwise they return 1 on a head item or at a row
 * edge, and 3 elsewhere. Up and down work out a target adapter position from the card's
 * DisplayItem tag, skipping title rows, then focus that view and scroll it to the vertical centre.
 * When down finds no view to focus, findNextSectionPosition, scrollForNavigation and a delayed
 * focusAndCenterPosition run in that order.
 */
package app.core

import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.ui.search.results.ResultTitleVH
import com.galrator.tv.yst.ui.topic.TitleVH
import com.galrator.tv.yst.ui.topic.TopicHeadVH
import com.galrator.tv.yst.widget.SubContentRecyclerView
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.itembinder.binder.BaseVideoInfoItemBinder

import tv.danmaku.android.log.BLog

/**
 * Results: 2 after handleSubContentKey, 1 when this code has requested focus or started a scroll
 * itself (or on a head or row-edge item for left/right), and 3 in all other cases.
 */
class TopicInterceptListener : TvRecyclerView.OnInterceptListener {

    override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
        // The layout position of the focused direct child is then used as an adapter position, and
        // it is adjusted in place by the up branch.
        var focusedPosition = recyclerView.getChildLayoutPosition(focused)
        // May be null when the position is not bound, so every later test on it uses safe calls or
        // type checks that fail on null.
        val focusedHolder = recyclerView.findViewHolderForAdapterPosition(focusedPosition)
        return when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (focused is SubContentRecyclerView) {
                    // The focused child is itself the nested list, so its own focused descendant
                    // is what gets moved or scrolled.
                    handleSubContentKey(focused as TvRecyclerView, focused.findFocus(), event)
                    2
                } else if (focusedHolder is TopicHeadVH
                    || (focusedHolder?.itemView?.getTag(R.id.item_data) as? DisplayItem)?.isRowStart == true
                ) {
                    1
                } else {
                    3
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (focused is SubContentRecyclerView) {
                    handleSubContentKey(focused as TvRecyclerView, focused.findFocus(), event)
                    2
                } else if (focusedHolder is TopicHeadVH
                    || (focusedHolder?.itemView?.getTag(R.id.item_data) as? DisplayItem)?.isRowEnd == true
                ) {
                    1
                } else {
                    3
                }
            }
            KeyEvent.KEYCODE_DPAD_UP -> {
                when {
                    focusedHolder is BaseVideoInfoItemBinder.CardHolder -> {
                        val tag = focusedHolder.itemView.getTag(R.id.item_data)
                        if (tag is DisplayItem) {
                            // Steps to the row above. For the first row, it jumps to just before
                            // the row's first card: focusedPosition 10 with tag.position 2 gives
                            // 7. Otherwise it goes four back, one row of four, so 10 gives 6.
                            focusedPosition = if (tag.isInFirstRow()) {
                                focusedPosition - tag.position - 1
                            } else {
                                focusedPosition - 4
                            }
                        }
                    }
                    // A nested list takes up one adapter position, so the item above is simply the
                    // previous one.
                    focusedHolder?.itemView is SubContentRecyclerView -> {
                        focusedPosition--
                    }
                    else -> return 3
                }
                var t: View? = null
                var count = 0
                var layoutManager: RecyclerView.LayoutManager? = null
                // At most three tries. A title row costs one try and moves the target one further
                // up. A try where no view is found retries the same position, and an unbound
                // position stops the search.
                while (t == null && ++count <= 3) {
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(focusedPosition)
                    if (viewHolder != null) {
                        if (viewHolder is TitleVH || viewHolder is ResultTitleVH) {
                            focusedPosition--
                            continue
                        }
                        layoutManager = recyclerView.layoutManager
                        // Prefers the exact view at the target position and falls back to the
                        // platform's geometric search upward from the focused view.
                        t = layoutManager?.findViewByPosition(focusedPosition)
                            ?: FocusFinder.getInstance().findNextFocus(
                                recyclerView,
                                focused,
                                View.FOCUS_UP
                            )
                        // For a nested list, focus goes to its first fully visible child. If it
                        // has none, t is still non-null, so the loop ends and the method returns
                        // 3.
                        if (t is RecyclerView) {
                            val firstVisible = ViewUtils.findFirstCompletelyVisible(t)
                            firstVisible?.requestFocus()
                            if (firstVisible != null) {
                                // Scrolls so the target's centre meets the list's centre: top 800,
                                // height 200 and list height 1080 give 900 - 540 = 360 px down.
                                val downOffset =
                                    (t.top + (t.height / 2)) - (recyclerView.height / 2)
                                recyclerView.smoothScrollBy(0, downOffset)
                                BLog.i(
                                    "TopicInterceptListener",
                                    "downOffset1 : $downOffset"
                                )
                                return 1
                            }
                        } else if (t != null) {
                            t.requestFocus()
                            val downOffset = (t.top + (t.height / 2)) - (recyclerView.height / 2)
                            recyclerView.smoothScrollBy(0, downOffset)
                            BLog.i(
                                "TopicInterceptListener",
                                "downOffset1 : $downOffset"
                            )
                            return 1
                        }
                    } else {
                        BLog.i("TopicInterceptListener", "find NULL :lopPos $focusedPosition")
                        break
                    }
                }
                3
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Target one row below. For a last-row card it is remaining + 1 past focus:
                // position 20 with remaining 2 gives 23. With fewer than four remaining it is
                // position + remaining, and otherwise position + 4. A card without a DisplayItem
                // tag keeps its own position.
                var lopPos = if (focusedHolder is TopicHeadVH) {
                    focusedPosition + 1
                } else if (focusedHolder !is BaseVideoInfoItemBinder.CardHolder) {
                    if (focusedHolder?.itemView is SubContentRecyclerView) focusedPosition + 1 else {
                        return 3
                    }
                } else {
                    val tag = focusedHolder.itemView.getTag(R.id.item_data)
                    if (tag is DisplayItem) {
                        if (tag.isInLastRow
                        ) {
                            tag.remaining + focusedPosition + 1
                        } else {
                            if (tag.remaining < 4) {
                                tag.remaining + focusedPosition
                            } else {
                                focusedPosition + 4
                            }
                        }
                    } else focusedPosition
                }
                var t: View? = null
                var count = 0
                var layoutManager: RecyclerView.LayoutManager? = null
                // Same three-try search as the up branch, but title rows push the target one
                // further down.
                while (t == null && ++count <= 3) {
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(lopPos)
                    if (viewHolder != null) {
                        if (viewHolder is TitleVH || viewHolder is ResultTitleVH) {
                            lopPos++
                            continue
                        }
                        layoutManager = recyclerView.layoutManager
                        t = layoutManager?.findViewByPosition(lopPos)
                            ?: FocusFinder.getInstance().findNextFocus(
                                recyclerView,
                                focused,
                                View.FOCUS_DOWN
                            )
                        if (t is RecyclerView) {
                            val firstVisible = ViewUtils.findFirstCompletelyVisible(t)
                            firstVisible?.requestFocus()
                            if (firstVisible != null) {
                                val downOffset =
                                    (t.top + (t.height / 2)) - (recyclerView.height / 2)
                                recyclerView.smoothScrollBy(0, downOffset)
                                BLog.i(
                                    "TopicInterceptListener",
                                    "downOffset1 : $downOffset"
                                )
                                return 1
                            }
                        } else if (t != null) {
                            t.requestFocus()
                            val downOffset = (t.top + (t.height / 2)) - (recyclerView.height / 2)
                            recyclerView.smoothScrollBy(0, downOffset)
                            BLog.i(
                                "TopicInterceptListener",
                                "downOffset1 : $downOffset"
                            )
                            return 1
                        }
                    } else {
                        BLog.i("TopicInterceptListener", "find NULL :lopPos $lopPos")
                        break
                    }
                }
                // t is null only when the target was unbound, or when all three tries were spent
                // on title rows or empty searches. Only then does the section-jump fallback run.
                if (t == null) {
                    val nextPos =
                        findNextSectionPosition(recyclerView, focusedPosition)
                    if (scrollForNavigation(recyclerView, nextPos)) {
                        // The jump is posted first in scrollForNavigation, and the focus runs 100
                        // ms later. The target view may only exist after that scroll, and
                        // findViewByPosition returns null for views that are not laid out, in
                        // which case nothing is focused.
                        recyclerView.postDelayed({
                            focusAndCenterPosition(recyclerView, nextPos)
                        }, 100)
                    }
                    1
                } else {
                    3
                }
            }
            else ->
                3
        }
    }

    /**
     * Starts from the same row-below position as the down branch, then scans forward for the first
     * item whose view type is 1 or 2. It returns -1 if none is found before itemCount - 1, or if
     * there is no layout manager, since itemCount then counts as 0.
     */
    private fun findNextSectionPosition(recyclerView: RecyclerView, fromPosition: Int): Int {
        val layoutManager = recyclerView.layoutManager
        val itemCount = layoutManager?.itemCount
        var pos = fromPosition + 1
        val holder = recyclerView.findViewHolderForAdapterPosition(fromPosition)
        if (holder is BaseVideoInfoItemBinder.CardHolder) {
            val tag = holder.itemView.getTag(R.id.item_data)
            if (tag is DisplayItem) {
                if (tag.isInLastRow) {
                    pos = fromPosition + tag.remaining + 1
                } else {
                    if (tag.remaining < 4) {
                        pos = fromPosition + tag.remaining
                    } else {
                        pos = fromPosition + 4
                    }
                }
            }

        }
        while (pos < (itemCount ?: 0) - 1) {
            val type = recyclerView.adapter?.getItemViewType(pos)
            if (type != null && type == 2) {
                return pos
            }
            if (type != null && type == 1) {
                return pos
            }
            pos++
        }

        return -1
    }

    /**
     * Moves focus inside a nested horizontal list by scrolling it one item when the platform finds
     * no focusable view in the pressed direction. Keys other than left or right do nothing.
     */
    private fun handleSubContentKey(
        recyclerView: TvRecyclerView,
        focusedChild: View,
        event: KeyEvent,
    ) {
        val direction = when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> View.FOCUS_LEFT
            KeyEvent.KEYCODE_DPAD_RIGHT -> View.FOCUS_RIGHT
            else -> null
        }
        if (direction != null) {
            val nextFocus =
                FocusFinder.getInstance().findNextFocus(recyclerView, focusedChild, direction)
            if (nextFocus == null) {
                // Is -1 when focusedChild is not a direct child of this list, and the position >=
                // 0 guard then skips scrolling.
                val position = recyclerView.getChildAdapterPosition(focusedChild)
                val adapter = recyclerView.adapter
                adapter?.itemCount?.let {
                    val offset = when (direction) {
                        View.FOCUS_LEFT -> -1
                        View.FOCUS_RIGHT -> 1
                        else -> 0
                    }
                    // The scroll target must lie inside 0 until itemCount: at position 5 of 6
                    // items, right gives 6, so there is no scroll.
                    if (position >= 0 && position + offset >= 0 && position + offset < it) {
                        recyclerView.smoothScrollToPosition(position + offset)
                    }
                }
            }
        }
    }

    /**
     * Returns whether a later focus attempt is worthwhile. Without a next section (-1) it just
     * scrolls 350 px down and returns false, and with one it posts a scroll of half the list's
     * bottom and returns true.
     */
    private fun scrollForNavigation(
        recyclerView: RecyclerView,
        nextSectionStart: Int,
    ): Boolean {
        if (nextSectionStart == -1) {
            recyclerView.smoothScrollBy(0, 350)
            return false
        }
        recyclerView.post {
            scrollToHalfBottom(recyclerView)
        }
        return true
    }

    /**
     * Focuses and centres the view bound at position. It does nothing if the layout manager or the
     * view is missing.
     */
    private fun focusAndCenterPosition(
        recyclerView: TvRecyclerView,
        position: Int
    ) {
        val lm = recyclerView.layoutManager ?: return
        val h = lm.findViewByPosition(position)
        if (h != null) {
            h.requestFocus()
            recyclerView.smoothScrollBy(0, (h.top + h.height / 2) - (recyclerView.height / 2))
        }
    }

    private fun scrollToHalfBottom(recyclerView: RecyclerView) {
        // Scrolls down by half the list's bottom coordinate: bottom 1080 scrolls 540 px.
        val c = recyclerView.bottom / 2
        recyclerView.smoothScrollBy(0, c)
    }

    companion object
}
