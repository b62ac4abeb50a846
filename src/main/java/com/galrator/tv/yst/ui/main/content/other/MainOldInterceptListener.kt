/*
 * Routes D-pad key events inside a vertical TvRecyclerView of content rows: it decides where focus
 * goes next, scrolls the list so that target sits near the middle, and returns 1 or 2 to the
 * caller. onIntercept branches on key code and action. For LEFT and RIGHT it checks the NewSection
 * tag on the focused view. For DOWN and UP it uses the focused holder's type to step to a target
 * adapter position, probes up to three holders from there for a view to focus, and scrolls to
 * centre it. Header rows are recognised by their string tag, and a nested SubContentRecyclerView
 * gets its own intercept listener first. findFirstView picks the focus inside a header when UP
 * reaches it, and stepping above position 0 hands off to the MainOtherFocusBridge; the object
 * keeps no state of its own.
 */
package com.galrator.tv.yst.ui.main.content.other

import android.app.Activity
import android.util.Log
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.core.ViewIds
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.other.child.lock.ChildLockViewHolder
import com.galrator.tv.yst.ui.main.content.recommend.FirstRecommendVH
import com.galrator.tv.yst.ui.main.content.viewholder.HistoryItemHolder
import com.galrator.tv.yst.ui.main.content.viewholder.MultiTailVH
import com.galrator.tv.yst.ui.main.content.viewholder.RecommendMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentBangumiMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentLandscapeBangumiVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentLandscapeHotVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentLandscapeMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVerticalBangumiVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVerticalHotVH
import com.galrator.tv.yst.ui.main.content.viewholder.SubContentVerticalMoreVH
import com.galrator.tv.yst.ui.main.content.viewholder.TailVH
import com.galrator.tv.yst.ui.main.content.viewholder.TextForRecommendVH
import com.galrator.tv.yst.ui.main.content.viewholder.TextVH
import com.galrator.tv.yst.ui.main.content.viewholder.TitleAutoPlayVH
import com.galrator.tv.yst.widget.SubContentRecyclerView
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.util.orTrue
import tv.danmaku.android.log.BLog

object MainOldInterceptListener {
    /**
     * Chooses which child of a header row gets focus when UP reaches the top holders, then scrolls
     * the outer list. The checks run in a fixed order: header tags "1", "13", "17" and "18", then
     * the outer adapter's type 0, 2, 8 and 111, and finally image_layout3 for anything else. The
     * first match returns, so a tagged header never reaches the type checks. A null viewGroup does
     * nothing.
     */
    private fun findFirstView(viewGroup: ViewGroup?, subContentRecyclerView: TvRecyclerView) {
        if (viewGroup == null) {
            return
        }
        viewGroup.tag.let {
            if ("1" == it) {
                val view = viewGroup.findViewById<View>(ViewIds.image_layout4)
                if (view != null) {
                    view.requestFocus()
                    // Vertical centre of the view, taken as its top within its parent plus that
                    // parent's top plus half its height. For example, top 40, parent top 300 and
                    // height 200 give 440. With a 1080-high list the scroll is 440 - 540 = -100,
                    // which brings that point to the list's middle.
                    val offsetHeight = view.top + ((view.parent as? View)?.top ?: 0) + view.height / 2

                    subContentRecyclerView.smoothScrollBy(0, offsetHeight - subContentRecyclerView.height / 2)
                }
                return
            }
        }
        viewGroup.tag.let {
            if ("13" == it) {
                val view = viewGroup.findViewById<View>(ViewIds.image_layout2)
                if (view != null) {
                    view.requestFocus()
                    val offsetHeight = view.top + ((view.parent as? View)?.top ?: 0) + view.height / 2

                    subContentRecyclerView.smoothScrollBy(0, offsetHeight - subContentRecyclerView.height / 2)
                }
                return
            }
        }
        // With tag "17", focus goes to game_more, but the scroll distance is measured from
        // image_layout3.
        val gameViewGroup = if ("17" == viewGroup.tag) viewGroup else null
        gameViewGroup?.let {
            val gameMore = gameViewGroup.findViewById<View>(ViewIds.game_more)
            val game3 = gameViewGroup.findViewById<View>(ViewIds.image_layout3)
            // When game_more is absent nothing is focused or scrolled, yet the method still
            // returns, so the adapter-type checks below are skipped.
            gameMore?.let { _ ->
                gameMore.requestFocus()
                subContentRecyclerView.smoothScrollBy(0, game3.top +
                        ((game3.parent as? View)?.top ?: 0) + game3.height / 2 - subContentRecyclerView.height / 2)
            }
            return
        }
        // With tag "18", the header itself takes focus and the list returns to position 0 instead
        // of being centred on a child.
        if ("18" == viewGroup.tag) {
            viewGroup.requestFocus()
            subContentRecyclerView.smoothScrollToPosition(0)
            return
        }

        // For type 0, viewGroup is passed to ViewUtils.findFirstCompletelyVisible only when it is
        // a RecyclerView, and null otherwise. A null result leaves focus unchanged, but the list
        // still scrolls to position 0.
        if ((subContentRecyclerView.adapter as? MainOtherRvAdapter)?.type == 0) {
            val firstCompletelyVisibleItemView = ViewUtils.findFirstCompletelyVisible(
                if (viewGroup is RecyclerView) viewGroup else null,
            )
            firstCompletelyVisibleItemView?.requestFocus()
            subContentRecyclerView.smoothScrollToPosition(0)
            return
        }

        // For type 2, image_layout1 is focused if present, and the list always scrolls back to
        // position 0.
        if ((subContentRecyclerView.adapter as? MainOtherRvAdapter)?.type == 2) {
            viewGroup.findViewById<View>(ViewIds.image_layout1)?.requestFocus()
            subContentRecyclerView.smoothScrollToPosition(0)
            return
        }

        // Types 8 and 111 use the same image_layout4 centring as tag "1", applied to untagged
        // headers.
        if ((subContentRecyclerView.adapter as? MainOtherRvAdapter)?.type == 8) {
            val findViewById = viewGroup.findViewById<View>(ViewIds.image_layout4)
            findViewById?.run {
                requestFocus()
                val offsetHeight = top +
                        ((parent as? View)?.top ?: 0) + height / 2
                subContentRecyclerView.smoothScrollBy(0, offsetHeight - subContentRecyclerView.height / 2)
            }
            return
        }
        if ((subContentRecyclerView.adapter as? MainOtherRvAdapter)?.type == 111) {
            val findViewById = viewGroup.findViewById<View>(ViewIds.image_layout4)
            findViewById?.run {
                requestFocus()
                val offsetHeight = top +
                        ((parent as? View)?.top ?: 0) + height / 2
                subContentRecyclerView.smoothScrollBy(0, offsetHeight - subContentRecyclerView.height / 2)
            }
            return
        }
        // Fallback for any other header: focus image_layout3 and centre it the same way. If it is
        // missing, nothing happens.
        val findViewById = viewGroup.findViewById<View>(ViewIds.image_layout3)
        findViewById?.run {
            requestFocus()
            val offsetHeight = top +
                    ((parent as? View)?.top ?: 0) + height / 2
            subContentRecyclerView.smoothScrollBy(0, offsetHeight - subContentRecyclerView.height / 2)
        }

    }

    private fun onScroll() {
    }

    /**
     * Used by the header branches of the DOWN handling: it calls onScroll and then passes dx and
     * dy to the given list.
     */
    private fun smoothScrollBy(tvRecyclerView: TvRecyclerView, dx: Int, dy: Int) {
        onScroll()
        tvRecyclerView.smoothScrollBy(dx, dy)
    }

    /**
     * Handles one key event for focused, which is looked up as a child of recyclerView by layout
     * position. Return value 2 comes from LEFT/RIGHT when no edge test fires, from the header
     * states listed under DOWN and UP, and from nested lists that refuse dispatch. Value 1 is
     * returned after this method moves focus or scrolls, and also for every key or action not
     * matched.
     */
    fun onIntercept(
        event: KeyEvent,
        recyclerView: TvRecyclerView,
        focused: View,
        activity: Activity?,
        bridge: MainOtherFocusBridge
    ): Int {
        // These change only when focused is a SubContentRecyclerView. For ordinary rows they stay
        // true and false, so the "!allowDispatch && !gobottomtab" checks cannot return 2.
        var allowDispatch = true
        var gobottomtab = false
        Log.i("GlobalRecycledViewPool", " onIntercept downgrade ")
        // Starts as the focused row's layout position. The DOWN and UP branches shift it by
        // row-type steps so that it points at the candidate holder to probe.
        var childAdapterPosition = recyclerView.getChildLayoutPosition(focused)
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Only key-down is handled here; key-up falls through to the final return 1.
                    // Hot, text, landscape-hot and history rows return 1 only when their
                    // NewSection tag reports isLeft. Bangumi rows always return 1. Everything
                    // else, including a tag that is not a NewSection, returns 2.
                    val layoutHolder = recyclerView.findViewHolderForAdapterPosition(childAdapterPosition)
                    if ((layoutHolder is SubContentVerticalHotVH) || layoutHolder is TextVH || layoutHolder is TextForRecommendVH) {
                        val section = focused.tag
                        if (section is NewSection) {
                            if (section.isLeft()) {
                                return 1
                            }
                        }
                    } else if ((layoutHolder is SubContentLandscapeHotVH) || layoutHolder is HistoryItemHolder) {
                        val section = focused.tag
                        if (section is NewSection) {
                            if (section.isLeft()) {
                                return 1
                            }
                        }
                    } else if (layoutHolder is SubContentLandscapeBangumiVH || layoutHolder is SubContentVerticalBangumiVH) {
                        return 1
                    }
                    return 2
                }
            }

            // Key-up on main_recommend_header is checked first, by tag. focusedChild is read at
            // key-up, after the key-down has already been handled.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // Tag "1" returns 2 on key-up with no scroll. Its scrolling is done in the
                // key-down branch below.
                if (focused.id == ViewIds.main_recommend_header && event.action == KeyEvent.ACTION_UP && focused.tag == "1") {
                    return 2
                }

                // Tag "8": if the header's focused child is one of image_layout3 to image_layout6,
                // image_layout4 is centred through the helper. The result is 2 either way.
                if (focused.id == ViewIds.main_recommend_header && event.action == KeyEvent.ACTION_UP && focused.tag == "8") {
                    val viewGroup = focused as? ViewGroup
                    val view = viewGroup?.focusedChild
                    val id = view?.id
                    if (id == ViewIds.image_layout4 || id == ViewIds.image_layout5 || id == ViewIds.image_layout6 || id == ViewIds.image_layout3) {
                        val findViewById = focused.findViewById<View>(ViewIds.image_layout4)
                        findViewById?.run {
                            val offsetHeight = top +
                                    ((parent as? View)?.top ?: 0) + height / 2
                            smoothScrollBy(recyclerView, 0, offsetHeight - recyclerView.height / 2)
                        }
                    }
                    return 2
                }

                // Tag "13" follows the same pattern for image_layout2 to image_layout5, also
                // centring image_layout4.
                if (focused.id == ViewIds.main_recommend_header && event.action == KeyEvent.ACTION_UP && focused.tag == "13") {
                    val viewGroup = focused as? ViewGroup
                    val view = viewGroup?.focusedChild
                    val id = view?.id
                    if (id == ViewIds.image_layout2 || id == ViewIds.image_layout3 || id == ViewIds.image_layout4 || id == ViewIds.image_layout5) {
                        val findViewById = focused.findViewById<View>(ViewIds.image_layout4)
                        findViewById?.run {
                            val offsetHeight = top +
                                    ((parent as? View)?.top ?: 0) + height / 2
                            smoothScrollBy(recyclerView, 0, offsetHeight - recyclerView.height / 2)
                        }
                    }
                    return 2
                }


                // Tag "17": a layout_fixture wrapper is unwrapped one level, so the id compared is
                // that of the child focused inside it. The view centred is image_layout3.
                if (focused.id == ViewIds.main_recommend_header && event.action == KeyEvent.ACTION_UP && focused.tag == "17") {
                    var viewGroup = focused as? ViewGroup
                    var view = viewGroup?.focusedChild
                    if (view != null && view.id == ViewIds.layout_fixture) {
                        viewGroup = view as? ViewGroup
                        view = viewGroup?.focusedChild
                    }
                    val id = view?.id
                    if (id == ViewIds.game_3 || id == ViewIds.game_more || id == ViewIds.image_layout3 || id == ViewIds.image_layout4) {
                        val findViewById = focused.findViewById<View>(ViewIds.image_layout3)
                        findViewById?.run {
                            val offsetHeight = top +
                                    ((parent as? View)?.top ?: 0) + height / 2
                            smoothScrollBy(recyclerView, 0, offsetHeight - recyclerView.height / 2)
                        }
                    }
                    return 2
                }

                // On key-down, the header tags decide first whether to return 2, to continue into
                // the general search, or to pre-set upView.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    var upView: View? = null
                    if (focused.id == ViewIds.main_recommend_header) {
                        var bottomList = (focused as? ViewGroup)?.focusedChild
                        // Tag "1": when focus is outside image_layout3 to image_layout6, the code
                        // may descend two levels through history_layout to find the focused item.
                        // It centres image_layout4 only for the history ids and the ids layout1
                        // and layout3, and returns 2 in every such case. Focus inside
                        // image_layout3 to image_layout6 falls through to the general search.
                        if (focused.tag == "1") {
                            if ((bottomList == null || (bottomList.id != ViewIds.image_layout4 && bottomList.id != ViewIds.image_layout5 && bottomList.id != ViewIds.image_layout6 && bottomList.id != ViewIds.image_layout3))) {
                                val bottomList1 = bottomList as? ViewGroup
                                val bottomList2 = bottomList1?.focusedChild
                                val abc = bottomList2 as? ViewGroup
                                if (bottomList != null && bottomList.id == ViewIds.history_layout && (abc?.childCount ?: 0) > 0) {
                                    bottomList = abc?.focusedChild
                                }
                                val findViewById = focused.findViewById<View>(ViewIds.image_layout4)
                                val id = bottomList?.id
                                if (id == ViewIds.history_layout || id == ViewIds.history_more || id == ViewIds.image_layout1 || id == ViewIds.image_layout3) {
                                    findViewById.run {
                                        val offsetHeight = top +
                                                ((parent as? View)?.top ?: 0) + height / 2
                                        smoothScrollBy(recyclerView, 0, offsetHeight - recyclerView.height / 2)
                                    }
                                }
                                return 2
                            }

                        } else if (focused.tag == "3") {
                            // Tag "3": image_layout3 is looked up in the focused child's
                            // grandparent, not in the header, before being centred.
                            if (bottomList != null && (bottomList.id == ViewIds.image_layout1 || bottomList.id == ViewIds.image_layout2)) {
                                val findViewById = (bottomList.parent?.parent as? ViewGroup)?.findViewById<View>(ViewIds.image_layout3)
                                findViewById?.run {
                                    val offsetHeight = top +
                                            ((parent as? View)?.top ?: 0) + height / 2
                                    smoothScrollBy(recyclerView, 0, offsetHeight - recyclerView.height / 2)
                                }

                                return 2
                            }
                        } else if (focused.tag == "2") {
                            // Tag "2": image_layout2 and image_layout4 return 2. The other listed
                            // ids, and any other id, continue into the general search.
                            if (bottomList != null && (bottomList.id == ViewIds.image_layout2 || bottomList.id == ViewIds.image_layout4)) {
                                return 2
                            } else if (bottomList != null && (bottomList.id == ViewIds.image_layout1 || bottomList.id == ViewIds.image_layout3 || bottomList.id == ViewIds.image_layout5)) {
                                onScroll()
                            }

                        } else if (focused.tag == "8") {
                            // Tag "8" lets only image_layout3 to image_layout6 continue. Any other
                            // child, or no focused child, returns 2.
                            if (!(bottomList?.id == ViewIds.image_layout4 || bottomList?.id == ViewIds.image_layout5 || bottomList?.id == ViewIds.image_layout6 || bottomList?.id == ViewIds.image_layout3)) {
                                return 2
                            }

                        } else if (focused.tag == "13") {
                            // Tag "13" lets only image_layout2 to image_layout5 continue.
                            if (!(bottomList?.id == ViewIds.image_layout2 || bottomList?.id == ViewIds.image_layout3 || bottomList?.id == ViewIds.image_layout4 || bottomList?.id == ViewIds.image_layout5)) {
                                return 2
                            }

                        } else if (focused.tag == "17") {
                            // Tag "17" unwraps layout_fixture as in the key-up branch, then lets
                            // only game_more, image_layout3 and image_layout4 continue.
                            var view = bottomList
                            if (view != null && view.id == ViewIds.layout_fixture) {
                                view = (view as? ViewGroup)?.focusedChild
                            }
                            if (!(view?.id == ViewIds.game_more || view?.id == ViewIds.image_layout3 || view?.id == ViewIds.image_layout4)) {
                                return 2
                            }

                        } else if (focused.tag != "18") {
                            // Any other header tag except "18" pre-sets upView to the view at
                            // layout position 2. When that view is laid out, the position search
                            // below is skipped and only the header is recentred. When it is not
                            // laid out, upView stays null and the search runs.
                            upView = recyclerView.layoutManager?.findViewByPosition(2)
                        }
                    }
                    // For a nested list, allowDispatch comes from the list itself. When dispatch
                    // is not allowed, gobottomtab follows isBottom.
                    if (focused is SubContentRecyclerView) {
                        allowDispatch = focused.allowDispatch
                        gobottomtab = if (!allowDispatch) focused.isBottom() else false

                        // The nested list's own listener sees the event first, with the inner
                        // focused descendant. When it answers 1, this method stops and returns 1.
                        if (focused.getOnInterceptListener() != null && focused.getOnInterceptListener()!!.onIntercept(
                                event,
                                focused,
                                focused.findFocus()
                            ) == 1
                        ) {
                            //消耗事件
                            val bottomList = focused.findFocus()
                            // After the inner list handled the key with follow_button focused, the
                            // outer list scrolls 200 when the inner list's bottom is within 100 of
                            // the outer bottom. For example, height 1080 and bottom 1000 give a
                            // distance of 80, which triggers the scroll.
                            if (bottomList != null && bottomList.id == ViewIds.follow_button) { //关注按钮
                                //底部距离
                                val distance = recyclerView.height - focused.bottom
                                if (distance < 100) {
                                    recyclerView.smoothScrollBy(0, 200)
                                }
                            }
                            return 1
                        }
                    }
                    // A nested list that refuses dispatch and is not at its bottom hands the event
                    // back with 2.
                    if (!allowDispatch && !gobottomtab) {
                        return 2
                    }

                    // Step table for DOWN. Hot and text rows jump 6, or endDiff when the section
                    // is at its bottom. Landscape and history rows jump 4 or endDiff. Wrapper rows
                    // step 1. Vertical bangumi rows step 5 or 6, and landscape bangumi rows step
                    // 4.
                    if (upView == null) {
                        val this_vh = recyclerView.findViewHolderForAdapterPosition(childAdapterPosition)
                        if ((this_vh is SubContentVerticalHotVH) || this_vh is TextVH || this_vh is TextForRecommendVH) {
                            val section = focused.tag
                            if (section is NewSection) {
                                if (!section.isBottom()) {
                                    // Example: a non-bottom section at position 10 probes 16
                                    // first. A bottom section with endDiff 3 probes 13.
                                    childAdapterPosition += 6
                                } else {
                                    childAdapterPosition += section.endDiff
                                }
                            }
                        } else if ((this_vh is SubContentLandscapeHotVH) || this_vh is HistoryItemHolder) {
                            val section = focused.tag
                            // A HistoryItemHolder only advances when its last view in the
                            // FOCUS_DOWN direction has focus. For SubContentLandscapeHotVH the
                            // safe cast gives null, and that null is what orTrue receives.
                            if (section is NewSection && (this_vh as? HistoryItemHolder)?.isLastViewFocused(View.FOCUS_DOWN).orTrue()) {
                                if (section.isBottom()) {
                                    childAdapterPosition += section.endDiff
                                } else {
                                    childAdapterPosition += 4
                                }
                            }
                        } else if ((this_vh is SubContentVerticalMoreVH) || (this_vh is SubContentLandscapeMoreVH) || (this_vh is SubContentVH) || (this_vh is TitleAutoPlayVH) || (this_vh is RecommendMoreVH) || (this_vh is SubContentBangumiMoreVH) || (this_vh is ChildLockViewHolder)) {
                            // Only a SubContentVH has an mRecommendRv to inspect. For the other
                            // holder types listed, history is null and the result depends on
                            // orTrue of null.
                            val historyView = this_vh as? SubContentVH
                            val focusView = focused.findFocus()
                            val history = if (focusView != null) historyView?.mRecommendRv?.findContainingViewHolder(focusView) else null
                            if ((history as? HistoryItemHolder)?.isLastViewFocused(View.FOCUS_DOWN).orTrue()) {
                                childAdapterPosition += 1
                            }
                        } else if (this_vh is SubContentVerticalBangumiVH) {
                            childAdapterPosition += if (this_vh.twoSpan) 5 else 6
                        } else if (this_vh is SubContentLandscapeBangumiVH) {
                            childAdapterPosition += 4
                        }
                        val itr = 3
                        // Up to three probes. An unrecognised holder advances the position by one,
                        // so up to three following rows can be skipped.
                        for (i in 0 until itr) {
                            val vh = recyclerView.findViewHolderForAdapterPosition(childAdapterPosition)
                            if ((vh is SubContentVerticalHotVH) || vh is SubContentVerticalMoreVH || (vh is SubContentLandscapeHotVH) || vh is SubContentLandscapeMoreVH || vh is TextVH || vh is TextForRecommendVH || vh is SubContentVH || vh is SubContentVerticalBangumiVH || (vh is SubContentLandscapeBangumiVH) || vh is RecommendMoreVH || vh is SubContentBangumiMoreVH || vh is HistoryItemHolder) {
                                if (vh is HistoryItemHolder) {
                                    upView = vh.getNextItemView(View.FOCUS_DOWN)
                                } else {
                                    // When a SubContentVH wraps a history list, the holder of that
                                    // list's first child is asked for its next item in the
                                    // FOCUS_DOWN direction. Otherwise the row view at the probed
                                    // position is used.
                                    val historyRv = (vh as? SubContentVH)?.mRecommendRv
                                    val firstChild = historyRv?.getChildAt(0)
                                    val history = if (firstChild != null) historyRv?.findContainingViewHolder(firstChild) else null
                                    if (history is HistoryItemHolder) {
                                        upView = history.getNextItemView(View.FOCUS_DOWN)
                                    } else {
                                        upView = recyclerView.layoutManager?.findViewByPosition(childAdapterPosition)
                                    }
                                }
                                if (upView == null) {
                                    // Fallback target: the platform FocusFinder searches
                                    // recyclerView for the next view below focused.
                                    upView = FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_DOWN)
                                }
                                // When the target is itself a RecyclerView, its first completely
                                // visible child takes focus and the inner list is centred. If no
                                // child is fully visible, the code falls to the next block and
                                // focuses the inner list itself.
                                if (upView is RecyclerView) {
                                    val targetView = ViewUtils.findFirstCompletelyVisible(upView)
                                    targetView?.requestFocus()
                                    if (targetView != null) {
                                        // Centring offset: for example, top 1200 and height 400
                                        // give a centre of 1400; with a 1080-high list, 1400 - 540
                                        // = 860 is scrolled.
                                        val upOffset = upView.top + upView.height / 2 - (recyclerView.height / 2)
                                        recyclerView.smoothScrollBy(0, upOffset)
                                        BLog.i("TvRecyclerView", "downOffset : $upOffset")
                                        return 1
                                    }
                                }
                                if (upView != null) {
                                    val upOffset = upView.top + upView.height / 2 - (recyclerView.height / 2)
                                    val request = upView.requestFocus()
                                    recyclerView.smoothScrollBy(0, upOffset)
                                    BLog.i("TvRecyclerView", "downOffset : $upOffset $request")
                                    return 1
                                }
                            } else if (vh is TailVH) {
                                // TailVH focuses the row at the probed position and scrolls a
                                // fixed 666 rather than centring it.
                                recyclerView.layoutManager?.findViewByPosition(childAdapterPosition)?.requestFocus()
                                recyclerView.smoothScrollBy(0, 666)
                                return 1
                            } else if (vh is MultiTailVH) {
                                vh.requestFocusView().requestFocus()
                                recyclerView.smoothScrollBy(0, 666)
                                return 1
                            } else if (vh is TitleAutoPlayVH) {
                                // TitleAutoPlayVH is reached only here, since it is not in the
                                // content list above. It focuses its requestFocusView and scrolls
                                // a fixed 200.
                                vh.requestFocusView().requestFocus()
                                recyclerView.smoothScrollBy(0, 200)
                                return 1
                            } else {
                                childAdapterPosition += 1
                            }
                            BLog.i("TvRecyclerView", "downView is : $upView")
                        }
                        // Reached when three probes moved no focus. The list scrolls 200 and
                        // execution continues into the centring below, which scrolls again.
                        recyclerView.smoothScrollBy(0, 200)
                    }
                    if (gobottomtab) {
                        val focusChild = focused.findFocus()
                        if (focusChild != null) {
                            // Centres the inner focused view using focusChild.top plus the nested
                            // list's top. For example, 50 + 600 + 40 - 540 gives 150.
                            val downOffset = focusChild.top + focused.top + focusChild.height / 2 - (recyclerView.height / 2)
                            recyclerView.smoothScrollBy(0, downOffset)
                        }
                        return 1
                    } else {
                        // Centres the focused row itself. For example, top 700 and height 300 give
                        // 850 - 540 = 310. The code then leaves the when and returns 1.
                        val downOffset = focused.top + focused.height / 2 - (recyclerView.height / 2)
                        recyclerView.smoothScrollBy(0, downOffset)
                        BLog.i("TvRecyclerView", "downOffset - null : $downOffset")
                    }
                }
            }

            // Mirrors LEFT using isRight. The "More" holders always return 1. Bangumi holders are
            // not listed here, so they return 2.
            KeyEvent.KEYCODE_DPAD_RIGHT ->
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val viewholder: RecyclerView.ViewHolder? = recyclerView.findViewHolderForAdapterPosition(childAdapterPosition)
                    if (viewholder is SubContentVerticalHotVH || viewholder is TextVH || viewholder is TextForRecommendVH) {
                        val section = focused.tag
                        if (section is NewSection) {
                            if (section.isRight()) {
                                return 1
                            }
                        }
                    } else if ((viewholder is SubContentLandscapeHotVH) || viewholder is HistoryItemHolder) {
                        val section = focused.tag
                        if (section is NewSection) {
                            if (section.isRight()) {
                                return 1
                            }
                        }
                    } else if (viewholder is SubContentVerticalMoreVH || viewholder is SubContentLandscapeMoreVH || viewholder is RecommendMoreVH || viewholder is SubContentBangumiMoreVH) {
                        return 1
                    }
                    return 2
                }


            KeyEvent.KEYCODE_DPAD_UP -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // On key-down, a header row always returns 2, with no scrolling here.
                    if (focused.id == ViewIds.main_recommend_header) {
                        return 2
                    } else {
                        var upView: View? = null
                        if (focused is SubContentRecyclerView) {
                            allowDispatch = focused.allowDispatch
                            gobottomtab = if (!allowDispatch) focused.isStart() else false

                            if (focused.getOnInterceptListener() != null && focused.getOnInterceptListener()!!.onIntercept(
                                    event,
                                    focused,
                                    focused.findFocus()
                                ) == 1
                            ) {
                                //消耗事件

                                val bottomList = focused.findFocus()
                                // After the inner list handled the key with item_layout focused, a
                                // gap over 50 below the inner list is scrolled away upward. For
                                // example, 1080 - 900 = 180 gives a scroll of -180.
                                if (bottomList != null && bottomList.id == ViewIds.item_layout) {
                                    val distance = recyclerView.height - focused.bottom
                                    if (distance > 50) {
                                        recyclerView.smoothScrollBy(0, -distance)
                                    }
                                }
                                return 1
                            }

                        }
                        if (!allowDispatch && !gobottomtab) {
                            return 2
                        }

                        // Step table for UP, the mirror of DOWN. Hot, text and history rows use
                        // topDiff at a section top, otherwise 6 or 4. Vertical more steps 6, the
                        // other "More" rows step 4, and wrapper or bangumi rows step 1.
                        val vh = recyclerView.findViewHolderForAdapterPosition(childAdapterPosition)
                        if ((vh is SubContentVerticalHotVH) || vh is TextVH || vh is TextForRecommendVH) {
                            val section = focused.tag
                            if (section is NewSection) {
                                if (section.isTop()) {
                                    childAdapterPosition -= section.topDiff
                                } else {
                                    childAdapterPosition -= 6
                                }
                            }
                        } else if ((vh is SubContentLandscapeHotVH) || vh is HistoryItemHolder) {
                            val section = focused.tag
                            if (section is NewSection && (vh as? HistoryItemHolder)?.isLastViewFocused(View.FOCUS_UP).orTrue()) {
                                if (section.isTop()) {
                                    childAdapterPosition -= section.topDiff
                                } else {
                                    childAdapterPosition -= 4
                                }
                            }
                        } else if (vh is SubContentVerticalMoreVH) {
                            childAdapterPosition -= 6
                        } else if (vh is SubContentLandscapeMoreVH || vh is RecommendMoreVH || vh is SubContentBangumiMoreVH) {
                            childAdapterPosition -= 4
                        } else if (vh is SubContentVH || vh is SubContentLandscapeBangumiVH || vh is SubContentVerticalBangumiVH || vh is TitleAutoPlayVH) {
                            val historyView = vh as? SubContentVH
                            val focusView = focused.findFocus()
                            val history = if (focusView != null) historyView?.mRecommendRv?.findContainingViewHolder(focusView) else null
                            if ((history as? HistoryItemHolder)?.isLastViewFocused(View.FOCUS_UP).orTrue()) {
                                childAdapterPosition -= 1
                            }
                        }

                        // Three probes, as for DOWN. A negative position means the step went past
                        // the first row.
                        for (i in 0 until 3) {
                            // Example: a non-top hot row at position 3 steps 3 - 6 = -3, so
                            // control passes to the bridge and the method returns 1.
                            if (childAdapterPosition < 0) {
                                go2Top(recyclerView, activity, bridge)
                                return 1
                            }
                            val vh = recyclerView.findViewHolderForAdapterPosition(childAdapterPosition)
                            BLog.i("TvRecyclerView", "loopVh is : $vh $childAdapterPosition")
                            // When a header holder is reached, the row to search is at layout
                            // position 1 if the adapter contents include an element with viewType
                            // 32. Otherwise it is at position 0.
                            if (vh is FirstRecommendVH || vh is FocusPictureHeaderVH || vh is VipHeaderVH) {
                                val listnew = (recyclerView.adapter as? MainOtherRvAdapter)?.contents
                                var topSection: Any? = null
                                if (listnew != null) {
                                    for (element in listnew) {
                                        if ((element.viewType == 32)) {
                                            topSection = element
                                            break
                                        }
                                    }
                                }

                                val hasSection = (topSection != null)
                                var upZhuView: ViewGroup? = recyclerView.layoutManager?.findViewByPosition(0) as? ViewGroup
                                if (hasSection) {
                                    upZhuView = recyclerView.layoutManager?.findViewByPosition(1) as? ViewGroup
                                }

                                // When that header row is not laid out, the list scrolls up 200 so
                                // it can come into view.
                                if (upZhuView == null) {
                                    recyclerView.smoothScrollBy(0, -200)
                                } else {
                                    findFirstView(upZhuView, recyclerView)
                                }
                                return 1
                            } else if ((vh is SubContentVerticalHotVH) || vh is SubContentVerticalMoreVH || (vh is SubContentLandscapeHotVH) || vh is SubContentLandscapeMoreVH || vh is TextVH || vh is TextForRecommendVH || vh is SubContentVH || vh is SubContentLandscapeBangumiVH || vh is SubContentVerticalBangumiVH || vh is RecommendMoreVH || vh is SubContentBangumiMoreVH || vh is HistoryItemHolder) {
                                // The target lookup matches DOWN, but with FOCUS_UP for history
                                // holders and FocusFinder.
                                if (vh is HistoryItemHolder) {
                                    upView = vh.getNextItemView(View.FOCUS_UP)
                                } else {
                                    val historyRv = (vh as? SubContentVH)?.mRecommendRv
                                    val firstChild = historyRv?.getChildAt(0)
                                    val history = if (firstChild != null) historyRv?.findContainingViewHolder(firstChild) else null
                                    if (history is HistoryItemHolder) {
                                        upView = history.getNextItemView(View.FOCUS_UP)
                                    } else {
                                        upView = recyclerView.layoutManager?.findViewByPosition(childAdapterPosition)
                                    }
                                }

                                if (upView == null) {
                                    upView = FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_UP)
                                }
                                if (vh is SubContentVH) {
                                    var viewparent = upView?.parent as? View
                                    // When the target sits inside timeline_layout, the view
                                    // measured for scrolling is its grandparent rather than
                                    // timeline_layout.
                                    if (viewparent != null && viewparent.id == ViewIds.timeline_layout) {
                                        viewparent = upView?.parent?.parent as? View
                                    }
                                    // first visible up_item that is not the list's first item: move to a middle child
                                    if (upView != null && upView.id == ViewIds.up_item && viewparent is RecyclerView) {
                                        // Example: with 7 children, the index is 7/2 - 1 = 2, so
                                        // the third child is taken. With 3 children the index is
                                        // 0, which fails the "> 0" check, so upView is kept.
                                        if ((viewparent.getChildAt(0) == upView) && (viewparent.getChildAdapterPosition(upView) != 0)) {
                                            val index = ((viewparent.childCount / 2) - 1)
                                            if (index > 0) {
                                                upView = viewparent.getChildAt(index)
                                            }
                                        }
                                    }
                                    upView?.requestFocus()
                                    // The inner list containing the target is centred, not the
                                    // target itself. For example, 540 - (300 - 100) = 340, and the
                                    // list scrolls -340.
                                    if (viewparent != null && viewparent != recyclerView) {
                                        val upOffset = (recyclerView.height / 2) - (viewparent.bottom - viewparent.height / 2)
                                        recyclerView.smoothScrollBy(0, -upOffset)
                                        BLog.i("TvRecyclerView", "upOffset : $upOffset")
                                        return 1
                                    }
                                }
                                if (upView != null) {
                                    // Example: upView bottom 300 and height 200 give a centre of
                                    // 200. upOffset is 540 - 200 = 340, and scrolling -340 moves
                                    // that centre to 540.
                                    val upOffset = (recyclerView.height / 2) - (upView.bottom - upView.height / 2)
                                    val request = upView.requestFocus()
                                    recyclerView.smoothScrollBy(0, -upOffset)
                                    BLog.i("TvRecyclerView", "upOffset : $upOffset $request")
                                    return 1
                                }
                            } else if (vh is TitleAutoPlayVH) {
                                val view = vh.requestFocusView()
                                val position = TvUtils.getViewPositionOnScreen(view)
                                val rvyPosition = TvUtils.getViewPositionOnScreen(recyclerView)
                                // upOffset is the difference between the second entries of the two
                                // on-screen positions plus the view height. For example, 900 - 100
                                // + 120 = 920. upOffset1 is 540 - (920 - 60) = -320, so the list
                                // scrolls by 320.
                                val upOffset = position[1] - rvyPosition[1] + view.height
                                val upOffset1 = (recyclerView.height / 2) - (upOffset - view.height / 2)
                                val request = view.requestFocus()
                                recyclerView.smoothScrollBy(0, -upOffset1)
                                BLog.i("TvRecyclerView", "upOffset : $upOffset1 $request")
                                return 1
                            } else {
                                // An unrecognised holder steps one more row up for the next probe.
                                childAdapterPosition -= 1
                            }
                            BLog.i("TvRecyclerView", "upView is : $upView")
                        }

                        // Fallback after three probes without a focus target: scroll up 200 and
                        // report 1.
                        recyclerView.smoothScrollBy(0, -200)
                        return 1
                    }
                }
            }

            else -> {}
        }
        // Reached for every key other than the four D-pad keys, for key-up on LEFT, RIGHT and UP,
        // and for DOWN paths that fall out of their branch.
        return 1
    }

    /**
     * Called when the UP step goes below position 0. It passes only the outer list on to the
     * bridge's go2Top.
     */
    private fun go2Top(rv: RecyclerView, activity: Activity?, lifecycleOwner: MainOtherFocusBridge) {
        lifecycleOwner.go2Top(rv)
    }
}
