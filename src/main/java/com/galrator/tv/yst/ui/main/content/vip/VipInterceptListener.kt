/*
 * Decides how D-pad presses move focus through a vertical TvRecyclerView whose rows are varied
 * view holders, some of them nested SubContentRecyclerView lists. onIntercept returns 1 when it
 * has handled the key itself and 2 when the list's default handling should run. For DOWN and UP, a
 * nested row's own intercept listener gets the first chance. After that, the method steps the
 * position by the focused section's size and checks up to three candidate rows, skipping title
 * rows. When a target row isn't bound yet, it scrolls and posts a deferred focus request. For LEFT
 * and RIGHT, it checks whether focus sits at a row's edge and shakes the view as feedback, mostly
 * still returning 2.
 */
package com.galrator.tv.yst.ui.main.content.vip

import android.app.Activity
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.R

import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.other.GlobalRecycledViewPool
import com.galrator.tv.yst.ui.main.content.other.VipHeaderVH
import com.galrator.tv.yst.ui.main.content.viewholder.MultiTailVH
import com.galrator.tv.yst.ui.main.content.viewholder.RankLevelViewHolder
import com.galrator.tv.yst.ui.main.content.viewholder.RecommendMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.SeeEverydayVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentBangumiMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentHorizontalVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentLandscapeBangumiVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentLandscapeHotVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentLandscapeMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVerticalBangumiVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVerticalHotVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVerticalMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.TailVH
import com.galrator.tv.yst.ui.main.content.viewholder.TextVH
import com.galrator.tv.yst.ui.main.content.viewholder.TitleTextVH
import com.galrator.tv.yst.ui.main.content.viewholder.TopicContentV2VH
import com.galrator.tv.yst.ui.main.content.viewholder.UpperV2VH
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.scrollToPositionCenter
import com.galrator.tv.yst.widget.scrollToPositionCenter2
import com.galrator.tv.yst.widget.SubContentRecyclerView
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.IMain
import com.vallevan.lib.util.getTopInAncestor
import com.vallevan.tab.databinding.YsttabRankCoverVipItemLayoutBinding

import tv.danmaku.android.log.BLog

/**
 * Plugged into a TvRecyclerView as its key interceptor. The activity is read only by go2Top, which
 * calls go2Title when the activity implements IMain.
 */
class VipInterceptListener(val activity: Activity?) : TvRecyclerView.OnInterceptListener {

    // Returns 1 when the key is handled here, 2 to fall back to the default handling
    override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
        // Working position counter, moved forward or back as the DOWN and UP searches walk rows.
        // It is also passed where adapter positions are expected, so layout and adapter positions
        // are treated as the same.
        var lopPos = recyclerView.getChildLayoutPosition(focused)
        var upView: View? = null
        var downView: View? = null
        val keyCode = event.keyCode
        // Defaults to true, so rows that are not SubContentRecyclerView go straight on to the
        // outer search. downEnd records whether a nested row that refused dispatch is already at
        // its bottom edge (for DOWN) or start edge (for UP).
        var allowDispatch = true
        var downEnd = false
        val vh = recyclerView.findViewHolderForAdapterPosition(lopPos)
        // Deepest focused descendant of the focused row. LEFT and RIGHT use it to locate the
        // focused card inside a nested list.
        val viewInside = focused.findFocus()

        when (keyCode) {
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // This check runs before the action check, so for the header, a non-card focus
                // returns 2 on both key down and key up. Focus leaves the header downward only
                // from the four image cards image_layout3 to image_layout6.
                if (focused.id == R.id.main_recommend_header) {
                    // Only the header's image cards pass focus down into the list
                    val focusedCard = ((focused as? ViewGroup)?.focusedChild as? ViewGroup)?.focusedChild
                    if (focusedCard?.id != R.id.image_layout3 && focusedCard?.id != R.id.image_layout4
                        && focusedCard?.id != R.id.image_layout5 && focusedCard?.id != R.id.image_layout6
                    ) {
                        return 2
                    }
                }
                // Key-up events skip this block and reach the final return 1, so they are reported
                // as handled.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // A nested horizontal list is asked first through its own listener. If that
                    // listener reports 1, the inner list handled the move and the outer search is
                    // skipped.
                    if (focused is SubContentRecyclerView) {
                        allowDispatch = focused.allowDispatch
                        if (!allowDispatch) downEnd = focused.isBottom()
                        val listener = focused.getOnInterceptListener()
                        val dispatchEvent =
                            listener?.onIntercept(event, focused, focused.findFocus()) == 1
                        if (dispatchEvent) {
                            val childView = focused.findFocus()
                            // When the inner move landed on follow_button, the outer list is
                            // scrolled so that the row stays readable.
                            if (childView != null && childView.id == R.id.follow_button) {
                                val sub = recyclerView.height - focused.bottom
                                // Example: list height 1000 and row bottom 950 give sub 50, so the
                                // list first scrolls 200 px before centring.
                                if (sub < 100) {
                                    recyclerView.smoothScrollBy(0, 200)
                                }
                                // Distance from the row's centre to the list's centre. Example:
                                // top 600, height 300 and list height 1000 give 600 + 150 - 500 =
                                // 250 px down.
                                val offset2 = focused.top + focused.height / 2 - recyclerView.height / 2
                                recyclerView.smoothScrollBy(0, offset2)
                            }
                            BLog.e(
                                "TvRecyclerView.viptab",
                                "SubContentRecyclerView : focus:" + focused + " , lopPos " + lopPos
                            )
                            return 1
                        }
                    }
                    // Continue when the nested row allows outer dispatch or has reached its
                    // bottom. Otherwise the else branch returns 2.
                    if (allowDispatch || downEnd) {
                        if (downView == null) {
                            // Sized sections jump by a whole row. A TextVH section not on its
                            // bottom line moves 6 positions, for example from 10 to 16; on the
                            // bottom line it adds the tag's endDiff instead.
                            if (vh is TextVH) {
                                val tag = focused.tag
                                if (tag is NewSection) {
                                    if (!tag.isBottom()) {
                                        lopPos += 6
                                    } else {
                                        lopPos += tag.endDiff
                                    }
                                }
                            }
                            // Horizontal sections move 4 positions when not on the bottom line,
                            // for example from 10 to 14, and by endDiff on it. Single-row holders
                            // just move to the next position.
                            if (vh is SubContentHorizontalVH) {
                                val tag = focused.tag
                                if (tag is NewSection) {
                                    if (!tag.isBottom()) {
                                        lopPos += 4
                                    } else {
                                        lopPos += tag.endDiff
                                    }
                                }
                            } else if (vh is SubContentVH || vh is TopicContentV2VH || vh is VipHeaderVH) {
                                lopPos++
                            }
                            var count = 0
                            // The pre-increment lets count take the values 1, 2 and 3, so at most
                            // three candidate positions are examined before giving up.
                            while (downView == null && ++count <= 3) {
                                val loopVh = recyclerView.findViewHolderForAdapterPosition(lopPos)
                                val finalLopPos = lopPos
                                // A null holder means the target row is not bound or attached yet,
                                // so it cannot be focused directly.
                                if (loopVh == null) {
                                    BLog.e("TvRecyclerView.viptab", "find NULL :lopPos $lopPos")
                                    // Scrolls so that the row gets laid out. The posted block then
                                    // runs after that layout pass, once the holder can exist.
                                    recyclerView.scrollToPositionCenter2(lopPos)
                                    recyclerView.post {
                                        var v = recyclerView.findViewHolderForAdapterPosition(lopPos)
                                        if (v != null && v is TitleTextVH) {
                                            // A title row has nothing focusable, so the block
                                            // looks one position further.
                                            v = recyclerView.findViewHolderForAdapterPosition(++lopPos)
                                        }
                                        var view: View? = null
                                        // These two holder types name their own focus target
                                        // through requestFocusView.
                                        if (v is MultiTailVH) {
                                            view = v.requestFocusView()
                                        } else if (v is TopicContentV2VH) {
                                            view = v.requestFocusView()
                                        } else {
                                            view = recyclerView.layoutManager?.findViewByPosition(lopPos)
                                            if (view == null) {
                                                // If FocusFinder throws here, the exception is
                                                // swallowed and view stays null, which leads to the
                                                // shake below.
                                                try {
                                                    view = FocusFinder.getInstance()
                                                        .findNextFocus(recyclerView, focused, View.FOCUS_DOWN)
                                                } catch (e: Exception) {
                                                }
                                            } else {
                                                // A nested list is focused through ViewUtils at its
                                                // position 0. The block returns early, so no shake
                                                // check runs on this path.
                                                if (view is RecyclerView) {
                                                    ViewUtils.requestRecyclerViewByPositionWithRunnable(
                                                        view,
                                                        0
                                                    )
                                                    return@post
                                                }
                                            }
                                        }
                                        if (view != null) {
                                            view.requestFocus()
                                        }
                                        // Shakes when no target was found, or when the old row
                                        // still holds focus after the request.
                                        if (view == null || focused.hasFocus()) {
                                            ViewShakable.get().shake(focused, true)
                                        }
                                        BLog.e("TvRecyclerView.viptab", "find last NULL :loopVh " + v)
                                    }
                                    // Returns 1 at once, so the key is consumed now and the focus
                                    // change happens in the posted block.
                                    return 1
                                }
                                // Title rows are stepped over, and each one uses up one of the
                                // three tries.
                                if (loopVh is TitleTextVH) {
                                    lopPos++
                                } else if (loopVh is SubContentVH || loopVh is SubContentHorizontalVH || loopVh is TailVH) {
                                    // Takes the row's view from the layout manager, falling back
                                    // to a geometric search downward from the current focus.
                                    downView = recyclerView.layoutManager?.findViewByPosition(lopPos)
                                    if (downView == null) {
                                        downView = FocusFinder.getInstance()
                                            .findNextFocus(recyclerView, focused, View.FOCUS_DOWN)
                                    }
                                    BLog.e(
                                        "TvRecyclerView.viptab",
                                        "downView Find : $downView :count $count"
                                    )
                                    val finalDownView = downView

                                    // A nested list is centred in the outer list. After layout,
                                    // focus is handed to the nested list's position 0.
                                    if (finalDownView is RecyclerView) {
                                        recyclerView.scrollToPositionCenter(lopPos)
                                        recyclerView.post {
                                            ViewUtils.requestRecyclerViewByPositionWithRunnable(
                                                finalDownView,
                                                0
                                            )
                                        }
                                        return 1
                                    } else {
                                        if (finalDownView != null) {
                                            // Other targets are centred as well. The outer list is
                                            // then asked through ViewUtils to focus the target
                                            // position once the scroll has been posted.
                                            recyclerView.scrollToPositionCenter(lopPos)
                                            recyclerView.post {
                                                ViewUtils.requestRecyclerViewByPositionWithRunnable(
                                                    recyclerView,
                                                    finalLopPos
                                                )
                                                BLog.e(
                                                    "TvRecyclerView.viptab",
                                                    "downOffset2 : $downView $finalLopPos"
                                                )
                                            }
                                            // If the search returned the view that already holds
                                            // focus, the move went nowhere, so it is shaken as
                                            // feedback.
                                            if (downView == focused.findFocus()) {
                                                ViewShakable.get().shake(downView, true)
                                            }
                                            return 1
                                        }
                                    }
                                } else if (loopVh is MultiTailVH) {
                                    // Tail rows supply their focus target directly, and it is
                                    // focused immediately without scrolling.
                                    downView = loopVh.requestFocusView()
                                    downView.requestFocus()
                                    if (downView == focused.findFocus()) {
                                        ViewShakable.get().shake(downView, true)
                                    }
                                    return 1
                                } else if (loopVh is TopicContentV2VH) {
                                    downView = loopVh.requestFocusView()
                                    if (downView != null) {
                                        // The topic row is focused through ViewUtils by its outer
                                        // position after the next frame, rather than by focusing
                                        // downView directly.
                                        recyclerView.post {
                                            ViewUtils.requestRecyclerViewByPositionWithRunnable(
                                                recyclerView,
                                                finalLopPos
                                            )
                                            BLog.e(
                                                "TvRecyclerView.viptab",
                                                "downOffset3 : $downView $finalLopPos"
                                            )
                                        }
                                        if (downView == focused.findFocus()) {
                                            ViewShakable.get().shake(downView, true)
                                        }
                                        return 1
                                    }
                                } else if (loopVh is TextVH) {
                                    // Text rows use the same lookup: the layout manager first,
                                    // then FocusFinder downward.
                                    downView = recyclerView.layoutManager?.findViewByPosition(lopPos)
                                    if (downView == null) {
                                        downView = FocusFinder.getInstance()
                                            .findNextFocus(recyclerView, focused, View.FOCUS_DOWN)
                                    }
                                    BLog.i(
                                        "TvRecyclerView.MAIN",
                                        "downView Find : $downView :count $count"
                                    )
                                    val finalDownView = downView
                                    if (finalDownView is RecyclerView) {
                                        // A nested list takes focus itself. If it has a fully
                                        // visible item, the key is done; offset2 is only logged.
                                        finalDownView.requestFocus()
                                        if (ViewUtils.findFirstCompletelyVisible(finalDownView) != null) {
                                            val offset2 =
                                                finalDownView.top + finalDownView.height / 2 - recyclerView.height / 2
                                            BLog.i(
                                                "TvRecyclerView.MAIN",
                                                "downOffset1 : $offset2"
                                            )
                                            return 1
                                        }
                                    }
                                    if (finalDownView != null) {
                                        val offset =
                                            finalDownView.top + finalDownView.height / 2 - recyclerView.height / 2
                                        BLog.i(
                                            "TvRecyclerView.MAIN",
                                            "downOffset2 : $offset " + finalDownView.requestFocus()
                                        )
                                        return 1
                                    }
                                } else {
                                    // Any other holder type is skipped by moving one position on.
                                    lopPos++
                                }
                                BLog.e("TvRecyclerView.viptab", "downView is : $downView")
                            }
                            // No target was found after three tries from the VIP header, so the
                            // list scrolls 200 px down to bring more rows in.
                            if (downView == null && vh is VipHeaderVH) {
                                recyclerView.smoothScrollBy(0, 200)
                                BLog.e("TvRecyclerView.viptab", "smoothScrollBy(0, 200)...")
                            }
                        }
                    } else {
                        return 2
                    }
                    if (downEnd) {
                        if (viewInside != null) {
                            val offset = viewInside.top - focused.top
                        }
                    } else {
                        // Reached when the search ends without returning. The key is still
                        // consumed, and the focused row shakes when nothing was found.
                        BLog.e(
                            "TvRecyclerView.viptab",
                            "last downOffset - null : ${focused.top + focused.height / 2 - recyclerView.height / 2}"
                        )
                        if (downView == null) {
                            ViewShakable.get()
                                .shake(focused, true)
                        }
                    }
                    return 1
                }
            }

            KeyEvent.KEYCODE_DPAD_UP -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // From the header, the list snaps back to the first item and default handling
                    // takes the key.
                    if (focused.id == R.id.main_recommend_header) {
                        recyclerView.scrollToPosition(0)
                        return 2
                    }
                    // Same nested-first handling as for DOWN, except that the inner list's start
                    // edge decides whether to continue outward.
                    if (focused is SubContentRecyclerView) {
                        allowDispatch = focused.allowDispatch
                        if (!allowDispatch) downEnd = focused.isStart()
                        val listener = focused.getOnInterceptListener()
                        val dispatchEvent =
                            listener?.onIntercept(event, focused, focused.findFocus()) == 1
                        if (dispatchEvent) {
                            val childView = focused.findFocus()
                            if (childView != null && childView.id == R.id.item_layout) {
                                val sub = recyclerView.height - focused.bottom
                            }
                            return 1
                        }
                    }
                    if (allowDispatch || downEnd) {
                        // Horizontal and text sections move 4 positions back unless focus is on
                        // their top line. On the top line they subtract topDiff. Example: position
                        // 14 becomes 10.
                        if (vh is SubContentHorizontalVH || vh is TextVH) {
                            val tag = focused.tag
                            if (tag is NewSection) {
                                if (!tag.isTop()) {
                                    lopPos -= 4
                                } else {
                                    lopPos -= tag.topDiff
                                }
                            }
                        } else if (vh is SubContentVH || vh is TopicContentV2VH) {
                            lopPos -= 1
                        }
                        var count = 0
                        while (++count <= 3) {
                            // A negative position means the search has passed the first row. The
                            // list scrolls to the top, and focus goes to the title bar when the
                            // activity is IMain.
                            if (lopPos < 0) {
                                go2Top(recyclerView)
                                return 1
                            }
                            val loopVh = recyclerView.findViewHolderForAdapterPosition(lopPos)
                            // An unbound row stops the search. Control then falls to the 200 px
                            // upward scroll below.
                            if (loopVh == null) {
                                BLog.i("TvRecyclerView.MAIN", "find NULL :lopPos $lopPos")
                                break
                            }
                            // Title rows are stepped over. The continue still counts as one of the
                            // three tries.
                            if (loopVh is TitleTextVH) {
                                lopPos--
                                continue
                            }
                            BLog.i("TvRecyclerView.MAIN", "loopVh is : $loopVh $lopPos")
                            // Reaching the VIP header focuses its first image card, or scrolls 200
                            // px up when position 0 isn't laid out.
                            if (loopVh is VipHeaderVH) {
                                val view =
                                    recyclerView.layoutManager?.findViewByPosition(0) as? ViewGroup
                                if (view != null) {
                                    findFirstView(view, recyclerView)
                                } else {
                                    recyclerView.smoothScrollBy(0, -200)
                                }
                                return 1
                            }
                            if (loopVh is SubContentVH || loopVh is SubContentHorizontalVH || loopVh is TextVH) {
                                // Position lookup comes first, then a geometric search upward from
                                // the current focus.
                                upView = recyclerView.layoutManager?.findViewByPosition(lopPos)
                                if (upView == null) {
                                    upView = FocusFinder.getInstance()
                                        .findNextFocus(recyclerView, focused, View.FOCUS_UP)
                                }
                                if (loopVh is SubContentVH) {
                                    // downView is reused here as the nested list holding upView. A
                                    // timeline_layout wrapper between them is skipped.
                                    downView = upView?.parent as? View
                                    if (downView?.id == R.id.timeline_layout) {
                                        downView = downView?.parent as? View
                                    }
                                    if (upView != null && upView.id == R.id.up_item && downView is RecyclerView) {
                                        // If the found up_item is the first attached child but not
                                        // adapter position 0, the nested list is scrolled, so a
                                        // middle child is chosen instead.
                                        if (downView.getChildAt(0) == upView && downView.getChildAdapterPosition(
                                                upView
                                            ) != 0
                                        ) {
                                            // Example: 8 attached children give index 3. With 3
                                            // children the index is 0, and upView is kept.
                                            val index = downView.childCount / 2 - 1
                                            if (index > 0) {
                                                upView = downView.getChildAt(index)
                                            }
                                        }
                                    }
                                    upView?.requestFocus()
                                    // With the nested container found, the key is done. The offset
                                    // is only logged.
                                    if (downView != null) {
                                        val offset =
                                            recyclerView.height / 2 - (downView.bottom - downView.height / 2)
                                        BLog.i("TvRecyclerView.MAIN", "upOffset : $offset")
                                        return 1
                                    }
                                }
                                if (upView != null) {
                                    val offset = recyclerView.height / 2 - (upView.bottom - upView.height / 2)
                                    BLog.i(
                                        "TvRecyclerView.MAIN",
                                        "upOffset : $offset " + upView.requestFocus()
                                    )
                                    return 1
                                }
                            } else if (loopVh is TopicContentV2VH) {
                                val view = loopVh.requestFocusView()
                                // Screen coordinates are used because the focus view may sit deep
                                // inside the row. The focus request happens inside the following
                                // log message.
                                val viewPositionOnScreen = TvUtils.getViewPositionOnScreen(view)
                                val vipPositionOnScreen = TvUtils.getViewPositionOnScreen(recyclerView)
                                val offset =
                                    view.height + (viewPositionOnScreen[1] - vipPositionOnScreen[1]) - view.height / 2
                                BLog.i(
                                    "TvRecyclerView.MAIN",
                                    "upOffset : ${recyclerView.height / 2 - offset} ${view.requestFocus()}"
                                )
                                return 1
                            } else {
                                lopPos--
                            }
                            BLog.i("TvRecyclerView.MAIN", "upView is : $upView")
                        }
                        // The fallback scroll happens only when the shared
                        // TvRecyclerView.scrollState is idle, so repeated presses during a scroll
                        // don't stack further scrolls.
                        if (TvRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                            recyclerView.smoothScrollBy(0, -200)
                        } else {
                            BLog.i("TvRecyclerView.MAIN", "TV is scrolling , skip")
                        }
                    } else {
                        return 2
                    }
                    return 1
                }
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // A tag reporting isLeft marks the section's left edge. The key is consumed
                    // there, with a horizontal shake and no focus move.
                    if (vh is SubContentVerticalHotVH || vh is TextVH || vh is UpperV2VH) {
                        val tag = focused.tag
                        if (tag is NewSection) {
                            if (tag.isLeft()) {
                                ViewShakable.get().shake(focused, false)
                                return 1
                            }
                        }
                    } else if (vh is SubContentLandscapeHotVH || vh is SeeEverydayVH || vh is SubContentHorizontalVH) {
                        val tag = focused.tag
                        if (tag is NewSection) {
                            if (tag.isLeft()) {
                                ViewShakable.get().shake(focused, false)
                                return 1
                            }
                        }
                    } else if (vh is SubContentLandscapeBangumiVH || vh is SubContentVerticalBangumiVH) {
                        // Bangumi rows always consume LEFT without moving focus.
                        return 1
                    } else if (vh is MultiTailVH || vh is TailVH) {

                    } else if (vh is SubContentVH) {
                        val subContent = vh
                        // Finds which card of the nested mRecommendRv holds focus. Its layout
                        // manager is then asked where focus would go next.
                        val focusVh = subContent.mRecommendRv.findContainingViewHolder(viewInside)
                        val next = focusVh?.itemView
                        val viewNext = if (next != null) {
                            subContent.mRecommendRv.layoutManager?.onInterceptFocusSearch(
                                next,
                                View.FOCUS_LEFT
                            )
                        } else {
                            null
                        }
                        // If the layout manager gives back the same card, focus is at the edge.
                        // Rank cards shake their focus frame from the binding rather than the
                        // whole item.
                        if (viewNext == next) {
                            if (focusVh is RankLevelViewHolder) {
                                ViewShakable.get().shake(
                                    ((focusVh as? BaseViewHolder<*>)?.binding as YsttabRankCoverVipItemLayoutBinding?)?.flCardFocusContent,
                                    false
                                )
                            } else {
                                ViewShakable.get().shake(next, false)
                            }
                        }
                    } else {
                        // A row whose item view isn't a ViewGroup falls back to default handling.
                        val view = vh?.itemView as? ViewGroup ?: return 2
                        val search = focused.findFocus()
                        val viewNext = FocusFinder.getInstance().findNextFocus(view, search, View.FOCUS_LEFT)
                        // When another focusable exists to the left inside the same row, default
                        // handling performs the move.
                        if(viewNext != null && viewNext != search){
                            return 2
                        }
                        // On the VIP header, the login and coupon buttons shake together with
                        // their background or container views.
                        if(vh is VipHeaderVH) {
                            if (search == vh.mVipLogin) {
                                ViewShakable.get()
                                    .shake(search as View?, vh.vipLoginBg, false)
                            } else if (search == vh.mVipCoupon) {
                                ViewShakable.get()
                                    .shake(vh.vipCouponContainer, false)
                            } else {
                                ViewShakable.get().shake(search, false)
                            }
                        }else{
                            if(vh is RankLevelViewHolder){
                                ViewShakable.get()
                                    .shake(((vh as? BaseViewHolder<*>)?.binding as YsttabRankCoverVipItemLayoutBinding?)?.flCardFocusContent, false)
                            }else{
                                ViewShakable.get().shake(search, false)
                            }
                        }
                    }
                    // Apart from the edge cases above, LEFT returns 2, so default focus handling
                    // still runs after any shake.
                    return 2
                }
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Same edge checks as for LEFT, using isRight.
                    if (vh is SubContentVerticalHotVH || vh is TextVH) {
                        val tag = focused.tag
                        if (tag is NewSection) {
                            if (tag.isRight()) {
                                ViewShakable.get().shake(focused, false)
                                return 1
                            }
                        }
                    } else if (vh is SubContentLandscapeHotVH || vh is SeeEverydayVH || vh is SubContentHorizontalVH) {
                        val tag = focused.tag
                        if (tag is NewSection) {
                            if (tag.isRight()) {
                                ViewShakable.get().shake(focused, false)
                                return 1
                            }
                        }
                    } else if (vh is SubContentVerticalMoreVH || vh is SubContentLandscapeMoreVH || vh is RecommendMoreVH || vh is SubContentBangumiMoreVH) {
                        // These "more" rows always consume RIGHT without moving focus.
                        return 1
                    } else if (vh is TopicContentV2VH) {
                        val tag = focused.tag
                        if (tag is NewSection) {
                            // A topic section of size 1 has nothing to its right, so it shakes and
                            // consumes the key.
                            if (tag.size == 1) {
                                ViewShakable.get().shake(focused, false)
                                return 1
                            }
                        }
                        val view = vh.itemView as? ViewGroup
                            ?: return 2
                        val search = focused.findFocus()
                        val viewNext =
                            FocusFinder.getInstance().findNextFocus(view, search, View.FOCUS_RIGHT)
                        // With no other focusable to the right inside the row, or only the current
                        // one, the row shakes. It still returns 2 afterwards.
                        if (viewNext == null || viewNext == search) {
                            ViewShakable.get().shake(search, false)
                        }
                    } else if (vh is MultiTailVH || vh is TailVH) {

                    } else if (vh is SubContentVH) {
                        val subContent = vh
                        // Same nested edge detection as for LEFT, using FOCUS_RIGHT.
                        val focusVh = subContent.mRecommendRv.findContainingViewHolder(viewInside)
                        val next = focusVh?.itemView
                        val viewNext = if (next != null) {
                            subContent.mRecommendRv.layoutManager?.onInterceptFocusSearch(
                                next,
                                View.FOCUS_RIGHT
                            )
                        } else {
                            null
                        }
                        if (viewNext == next) {
                            if (focusVh is RankLevelViewHolder) {
                                ViewShakable.get().shake(
                                    ((focusVh as? BaseViewHolder<*>)?.binding as YsttabRankCoverVipItemLayoutBinding?)?.flCardFocusContent,
                                    false
                                )
                            } else {
                                ViewShakable.get().shake(next, false)
                            }
                        }
                    } else {
                        // Rows that don't match any type above use FocusFinder inside their item
                        // view. Default handling runs when a neighbour exists, and the focused
                        // view shakes when none does.
                        val view = vh?.itemView as? ViewGroup ?: return 2
                        val search = focused.findFocus()
                        val viewNext = FocusFinder.getInstance().findNextFocus(view, search, View.FOCUS_RIGHT)
                        if(viewNext != null && viewNext != search){
                            return 2
                        }
                        if (vh is RankLevelViewHolder) {
                            ViewShakable.get().shake(
                                ((vh as? BaseViewHolder<*>)?.binding as YsttabRankCoverVipItemLayoutBinding?)?.flCardFocusContent,
                                false
                            )
                        } else {
                            ViewShakable.get().shake(search, false)
                        }
                    }
                    return 2
                }
            }

            else -> {}
        }
        // Keys other than the four arrows, and arrow key-ups outside the header case, end here and
        // are reported as handled.
        return 1
    }

    /**
     * Used when the UP search runs above position 0. Scrolls to the first item and, if the
     * activity implements IMain, moves focus to its title area.
     */
    private fun go2Top(rv: RecyclerView) {
        rv.scrollToPosition(0)
        if (activity is IMain) {
            activity.go2Title()
        }
    }

    private fun onScroll(){

    }

    /**
     * Runs onScroll before delegating the scroll to the list.
     */
    private fun smoothScrollBy(rv: TvRecyclerView, x: Int, y: Int) {
        onScroll()
        rv.smoothScrollBy(x, y)
    }

    /**
     * Focuses the header's first image card and scrolls so that its centre meets the list's
     * centre. Example: card height 200, list height 1000 and top 50 within the list give 100 - 500
     * + 50 = -350, a scroll of 350 px up.
     */
    private fun findFirstView(view: ViewGroup?, vipTab: TvRecyclerView) {
        if(view != null){
            val viewFirst = view.findViewById<View>(R.id.image_layout3)
            if (viewFirst != null) {
                viewFirst.requestFocus()
                val upOffset =
                    viewFirst.height / 2 - vipTab.height / 2 + viewFirst.getTopInAncestor(vipTab)
                vipTab.smoothScrollBy(0, upOffset)
            }
        }

    }

    /**
     * Reports true exactly when GlobalRecycledViewPool.disableFocusSync is set.
     */
    private fun isDowngrade(): Boolean {
        if(GlobalRecycledViewPool.disableFocusSync) return true
        return false
    }
}
