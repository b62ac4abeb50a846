/*
 * Decides where D-pad focus goes in a vertical TvRecyclerView of content rows, instead of relying
 * only on the framework's default focus search. For up and down it first lets the theme-module
 * helpers and any nested content list claim the key. Otherwise it moves the adapter position back
 * or forward by a distance chosen per holder type, then probes up to three positions for a holder
 * whose view can take focus. Header rows get their own handling through findFirstView and scrolls
 * that centre the header. For left and right it applies each holder's edge rules and shakes the
 * focused view where no move is allowed. The listener keeps no fields: each decision comes from
 * the focused view's tag, the holder type, MainOtherRvAdapter's type and contents, and
 * TvRecyclerView.scrollState.
 */
package com.galrator.tv.yst.ui.main.content.other

import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes6

import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.main.content.ChildModuleTabAdapter
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.other.child.lock.ChildLockViewHolder
import com.galrator.tv.yst.ui.main.content.recommend.FirstRecommendVH
import com.galrator.tv.yst.ui.main.content.viewholder.CardContentVH
import com.galrator.tv.yst.ui.main.content.viewholder.ChildModuleTabRvVH
import com.galrator.tv.yst.ui.main.content.viewholder.HistoryItemHolder
import com.galrator.tv.yst.ui.main.content.viewholder.MultiTailVH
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
import com.galrator.tv.yst.ui.main.content.viewholder.ThreeCardContentVH
import com.galrator.tv.yst.ui.main.content.viewholder.TitleAutoPlayVH
import com.galrator.tv.yst.ui.main.content.viewholder.TitleTextVH
import com.galrator.tv.yst.ui.main.content.viewholder.TopicContentV2VH
import com.galrator.tv.yst.ui.main.content.viewholder.TopicLoopContainerVH
import com.galrator.tv.yst.ui.main.content.viewholder.UpperV2VH
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.TvRecyclerView
import com.vallevan.lib.util.orTrue

import tv.danmaku.android.log.BLog

/**
 * Holds no fields, so every key event is decided from scratch. It uses the focused row, its
 * NewSection or String tag, the holder found at the row's position, the adapter's contents, and
 * the static TvRecyclerView.scrollState. The Int result is 1 or 2. Paths that request focus on a
 * chosen target return 1. Paths that return 2 decline to choose a target, for example while a
 * nested list has not reached its edge, although some of them still scroll or shake first.
 */
class ChildSelectedInterceptListener : TvRecyclerView.OnInterceptListener {

    /**
     * Moves focus into a header row near the top of the list; the UP search calls it when it
     * reaches a header holder. The group's String tag is checked first ("1", "13", "17", "18").
     * Only when no tag matches does MainOtherRvAdapter.type pick the target (0, 2, 8, 111). Any
     * other case focuses image_layout3. A null group, or a target id missing from the group,
     * requests no focus, so focus stays on the current view.
     */
    private fun findFirstView(view: ViewGroup?, mainListView: TvRecyclerView) {
        if (view != null) {
            // Tags are compared with String equality, so a tag holding the number 1 as an Int
            // would not match here and would fall through to the adapter-type checks.
            if (view.tag == "1") {
                // Tag "1" focuses the group's image_layout3 and does not scroll the list.
                val itemLayout1 = view.findViewById<View>(IdRes6.image_layout3)
                if (itemLayout1 != null) {
                    itemLayout1.requestFocus()
                    itemLayout1.top
                    (itemLayout1.parent as? View)?.top
                    itemLayout1.height / 2
                    mainListView.height / 2
                }
            } else if (view.tag == "13") {
                // Tag "13" focuses image_layout2 and does not scroll the list.
                val topImageLayout = view.findViewById<View>(IdRes6.image_layout2)
                if (topImageLayout != null) {
                    topImageLayout.requestFocus()
                    topImageLayout.top
                    (topImageLayout.parent as? View)?.top
                    topImageLayout.height / 2
                    mainListView.height / 2
                }
            } else if (view.tag == "17") {
                // Tag "17" focuses game_more. image_layout3 is also looked up, but focus is
                // requested only when game_more is found.
                val topImageLayout = view.findViewById<View>(IdRes6.game_more)
                val bottomImageLayout = view.findViewById<View>(IdRes6.image_layout3)
                if (topImageLayout != null) {
                    topImageLayout.requestFocus()
                    bottomImageLayout.top
                    (bottomImageLayout.parent as? View)?.top
                    bottomImageLayout.height / 2
                    mainListView.height / 2
                }
            } else if (view.tag == "18") {
                // Tag "18" focuses the whole group rather than a child, then scrolls the list back
                // to adapter position 0.
                view.requestFocus()
                mainListView.smoothScrollToPosition(0)
            } else if ((mainListView.adapter as? MainOtherRvAdapter)?.type == 0) {
                // Adapter type 0 expects the group to be a nested RecyclerView. For any other
                // group the as? cast passes null to ViewUtils.findFirstCompletelyVisible. Focus is
                // requested only when a view comes back, but the scroll to position 0 happens in
                // every case.
                val findFirstCompletelyVisible =
                    ViewUtils.findFirstCompletelyVisible(
                        view as? RecyclerView
                    )
                findFirstCompletelyVisible?.requestFocus()
                mainListView.smoothScrollToPosition(0)
            } else if ((mainListView.adapter as? MainOtherRvAdapter)?.type == 2) {
                // Adapter type 2 focuses image_layout1 when present and always scrolls the list to
                // position 0.
                val imageLayout = view.findViewById<View>(IdRes6.image_layout1)
                imageLayout?.requestFocus()
                mainListView.smoothScrollToPosition(0)
            } else if ((mainListView.adapter as? MainOtherRvAdapter)?.type == 8) {
                // Adapter types 8 and 111 both focus image_layout4 and do not scroll.
                val imageLayout = view.findViewById<View>(IdRes6.image_layout4)
                if (imageLayout != null) {
                    imageLayout.requestFocus()
                    imageLayout.top
                    (imageLayout.parent as? View)?.top
                    imageLayout.height / 2
                    mainListView.height / 2
                }
            } else if ((mainListView.adapter as? MainOtherRvAdapter)?.type == 111) {
                val imageLayout = view.findViewById<View>(IdRes6.image_layout4)
                if (imageLayout != null) {
                    imageLayout.requestFocus()
                    imageLayout.top
                    (imageLayout.parent as? View)?.top
                    imageLayout.height / 2
                    mainListView.height / 2
                }
            } else {
                // Fallback for all other tags and adapter types: focus image_layout3, with no
                // scroll.
                val imageLayout = view.findViewById<View>(IdRes6.image_layout3)
                if (imageLayout != null) {
                    imageLayout.requestFocus()
                    imageLayout.top
                    (imageLayout.parent as? View)?.top
                    imageLayout.height / 2
                    mainListView.height / 2
                }
            }
        }
    }

    /**
     * Used by the header branches of the DOWN handling. It calls onScroll first and then passes
     * the x and y deltas to the list's own smoothScrollBy, so onScroll runs before each of these
     * scrolls. Other scrolls in onIntercept call recyclerView.smoothScrollBy directly and skip
     * onScroll.
     */
    private fun smoothScrollBy(mainListView: TvRecyclerView, i: Int, i1: Int) {
        onScroll()
        mainListView.smoothScrollBy(i, i1)
    }

    /**
     * Entry point for each key event on the main list. focused is the row that holds focus, and
     * its layout position is the start of every position search below. UP, LEFT and RIGHT act only
     * on ACTION_DOWN. DOWN also reacts to ACTION_UP when focused is main_recommend_header. Any key
     * or action that matches no branch ends at the final return 1.
     */
    override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
        // This layout position is later passed to findViewHolderForAdapterPosition as if it were
        // an adapter position; the two agree only while no adapter updates are pending. The step
        // arithmetic below changes this var in place, so each branch sees the value left by the
        // previous step.
        var recyclerViewPosition = recyclerView.getChildLayoutPosition(focused) //获取当前焦点View在RecyclerView里的位置

        // findFocus returns the view that actually holds focus inside the row, or the row itself.
        // It is read before any requestFocus below, so it stays the view focused when the key
        // arrived. The shake checks compare targets against it, and LEFT/RIGHT search from it.
        val recyclerViewFocusedChild = focused.findFocus() //获得当前RecyclerView焦点View的子View

        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Only on key press. The two theme-module helpers are tried in this fixed order;
                // when either returns true it has already moved focus, and 1 is returned at once.
                // A focused main_recommend_header then returns 2 and skips the whole position
                // search.
                if (event.action == KeyEvent.ACTION_DOWN) {

                    //如果上方有子控件栏就交给子控件处理上键时的焦点分发，否则由父控件处理
                    if (ChildSelectedThemeModuleFocus.move(recyclerView, focused, View.FOCUS_UP))
                        return 1
                    if (ThemeModuleFocus.move(recyclerView, focused, View.FOCUS_UP))
                        return 1
                    if (focused.id == IdRes6.main_recommend_header) {
                        return 2
                    }

                    // When the row contains no nested content list, it counts as dispatching
                    // freely (allowDispatch true, isStart false), so the outer search always runs
                    // for it.
                    val subRecyclerView = focused.findSubContentRecyclerView()
                    val allowDispatch: Boolean
                    val isStart: Boolean
                    if (subRecyclerView != null) {
                        allowDispatch = subRecyclerView.allowDispatch
                        // isStart is read only when the nested list does not allow dispatch. With
                        // dispatch allowed it stays false, because the early return below cannot
                        // trigger then.
                        isStart = if (!allowDispatch) subRecyclerView.isStart() else false
                        // The nested list's own listener gets the same event first, with the
                        // nested list's focused view. If it answers 1, this listener answers 1 as
                        // well and moves nothing itself.
                        if (subRecyclerView.getOnInterceptListener()?.onIntercept(
                                event,
                                subRecyclerView,
                                subRecyclerView.findFocus()
                            ) == 1
                        ) {
                            val subFocus = focused.findFocus()
                            if (subFocus?.id == IdRes6.item_layout) {
                                recyclerView.height
                                focused.bottom
                            }
                            return 1
                        }
                    } else {
                        allowDispatch = true
                        isStart = false
                    }

                    // The key stays with the nested list unless that list allows dispatch or is
                    // already at its start. For example, allowDispatch false with isStart true
                    // goes on to the outer search, while both false return 2.
                    if (!allowDispatch && !isStart) return 2

                    //Main手动切入楼层
                    val mRecyclerViewHolder =
                        recyclerView.findViewHolderForAdapterPosition(recyclerViewPosition)
                    // Turns the row's position into the first candidate above it.
                    // NewSection-tagged holders step back by section.topDiff when isTop() is true,
                    // and by a fixed count otherwise. For example, a SubContentVerticalHotVH at
                    // position 20 that is not top gives 20 - 6 = 14. When the tag is not a
                    // NewSection, the position is unchanged and the search starts on the focused
                    // row itself.
                    when (mRecyclerViewHolder) {
                        is SubContentVerticalHotVH,
                        is TextVH,
                        is UpperV2VH,
                            -> {
                            val section = focused.tag
                            if (section is NewSection) {
                                recyclerViewPosition -= if (section.isTop()) section.topDiff else 6
                            }
                        }
                        is SubContentLandscapeHotVH,
                        is SeeEverydayVH,
                        is SubContentHorizontalVH,
                        is HistoryItemHolder,
                            -> {
                            val section = focused.tag
                            if (section is NewSection) {
                                // For a HistoryItemHolder the step is taken only when
                                // isLastViewFocused(FOCUS_UP) holds. For the other three holder
                                // types in this group the as? cast yields null, and orTrue applied
                                // to null decides the step.
                                val isLastViewVh = mRecyclerViewHolder as? HistoryItemHolder
                                if (isLastViewVh?.isLastViewFocused(View.FOCUS_UP).orTrue()) {
                                    recyclerViewPosition -= if (section.isTop()) section.topDiff else 4
                                }
                            }
                        }
                        is SubContentVerticalMoreVH -> {
                            // These More-style holders step back a fixed 6 or 4 and never consult
                            // topDiff or the tag.
                            recyclerViewPosition -= 6
                        }
                        is SubContentLandscapeMoreVH,
                        is RecommendMoreVH,
                        is SubContentBangumiMoreVH,
                            -> {
                            recyclerViewPosition -= 4
                        }
                        is SubContentVH,
                        is TopicContentV2VH,
                        is TopicLoopContainerVH,
                        is SubContentVerticalBangumiVH,
                        is SubContentLandscapeBangumiVH,
                        is TitleAutoPlayVH,
                            -> {
                            // Holders in this group step back by one. For a SubContentVH whose
                            // focused descendant lies in a HistoryItemHolder inside mRecommendRv,
                            // the step happens only if that item reports
                            // isLastViewFocused(FOCUS_UP). For the other holder types here the
                            // cast is null and orTrue decides.
                            val subViewFocus = focused.findFocus()
                            val recommendRv = (mRecyclerViewHolder as? SubContentVH)?.mRecommendRv
                            val isLastViewVh =
                                if (subViewFocus != null && recommendRv != null) {
                                    recommendRv.findContainingViewHolder(subViewFocus)
                                } else {
                                    null
                                }
                            if ((isLastViewVh as? HistoryItemHolder)?.isLastViewFocused(View.FOCUS_UP).orTrue()) {
                                recyclerViewPosition--
                            }
                        }
                        is ThreeCardContentVH -> {
                            // Card holders use topDiff in the top line and otherwise step 3
                            // (ThreeCardContentVH) or 4 (CardContentVH). Without a NewSection tag
                            // they stay put.
                            val section = focused.tag
                            if (section is NewSection) {
                                recyclerViewPosition -= if (section.isTop()) section.topDiff else 3
                            }
                        }
                        is CardContentVH -> {
                            val section = focused.tag
                            if (section is NewSection) {
                                recyclerViewPosition -= if (section.isTop()) section.topDiff else 4
                            }
                        }
                    }

                    // Probes at most three positions upward. Each pass ends in one of three ways:
                    // it returns after focusing something, it moves up and goes round again, or it
                    // breaks at a holder that is not attached. A TitleTextVH is skipped with a
                    // decrement that uses up a pass, so two titles in a row leave one pass for
                    // real content.
                    var loopCount = 0
                    var upView: View? = null
                    findNext@ while (++loopCount <= 3) {
                        // Moving above the first item hands off to go2Top and reports the key as
                        // handled.
                        if (recyclerViewPosition < 0) {
                            go2Top(recyclerView)
                            return 1
                        }
                        val loopVh = recyclerView.findViewHolderForAdapterPosition(recyclerViewPosition)
                        // findViewHolderForAdapterPosition gives null for rows that are not
                        // attached, such as rows scrolled off screen. The loop then stops, and the
                        // scroll fallback after it takes over.
                        if (loopVh == null) {
                            BLog.i("TvRecyclerView.MAIN", "find NULL :lopPos $recyclerViewPosition")
                            break@findNext
                        }

                        if (loopVh !is TitleTextVH) {
                            recyclerView.adapter?.getItemViewType(recyclerViewPosition)

                            BLog.i("TvRecyclerView.MAIN", "loopVh is : $loopVh $recyclerViewPosition")

                            // Reaching a header holder means the search has come to the top. The
                            // header's view is focused through findFirstView, not through the
                            // generic row handling.
                            if (loopVh is FirstRecommendVH
                                || loopVh is FocusPictureHeaderVH
                                || loopVh is VipHeaderVH
                            ) {
                                // If any entry in MainOtherRvAdapter.contents has viewType 32, the
                                // header is taken from position 1 instead of 0. Position 0 is
                                // still looked up but discarded in that case. If the chosen
                                // position is not laid out, the list scrolls up 200 pixels and the
                                // key counts as handled.
                                val hasType32Section =
                                    ((recyclerView.adapter as? MainOtherRvAdapter)?.contents?.find {
                                        it.viewType == 32
                                    } != null)

                                val viewItem =
                                    (recyclerView.layoutManager?.findViewByPosition(0) as? ViewGroup).let {
                                        if (hasType32Section) {
                                            (recyclerView.layoutManager?.findViewByPosition(1) as? ViewGroup)
                                        } else {
                                            it
                                        }
                                    }
                                if (viewItem != null) {
                                    findFirstView(viewItem, recyclerView)
                                    return 1
                                } else {
                                    recyclerView.smoothScrollBy(0, -200)
                                    return 1
                                }
                            }

                            when (loopVh) {
                                is SubContentVerticalHotVH,
                                is SubContentVerticalMoreVH,
                                is SubContentLandscapeHotVH,
                                is SeeEverydayVH,
                                is SubContentLandscapeMoreVH,
                                is TextVH,
                                is UpperV2VH,
                                is SubContentVH,
                                is SubContentLandscapeBangumiVH,
                                is SubContentVerticalBangumiVH,
                                is SubContentHorizontalVH,
                                is RecommendMoreVH,
                                is SubContentBangumiMoreVH,
                                is HistoryItemHolder,
                                is ChildModuleTabRvVH,
                                    -> {

                                    // Picks the target above in this order. A HistoryItemHolder
                                    // gives its own next item, and a ChildModuleTabRvVH gives
                                    // nextUp(). A SubContentVH whose first recommend child belongs
                                    // to a HistoryItemHolder asks that holder. Any other case
                                    // takes the whole row view at the current position, which can
                                    // be null if that position is not laid out.
                                    upView = if (loopVh is HistoryItemHolder) {
                                        loopVh.getNextItemView(View.FOCUS_UP)
                                    } else if (loopVh is ChildModuleTabRvVH) {
                                        loopVh.nextUp()
                                    } else {
                                        val recommendRv = (loopVh as? SubContentVH)?.mRecommendRv
                                        val firstChild = recommendRv?.getChildAt(0)
                                        val isLastViewVh =
                                            if (recommendRv != null && firstChild != null) {
                                                recommendRv.findContainingViewHolder(firstChild)
                                            } else {
                                                null
                                            }
                                        if (isLastViewVh is HistoryItemHolder) {
                                            isLastViewVh.getNextItemView(View.FOCUS_UP)
                                        } else {
                                            recyclerView.layoutManager?.findViewByPosition(recyclerViewPosition)
                                        }
                                    }

                                    when {
                                        // A tab row that returns its own tab RecyclerView has
                                        // dealt with focus, so 1 is returned at once. A tab row
                                        // with nothing above moves one more position up and
                                        // retries, which uses up a pass.
                                        loopVh is ChildModuleTabRvVH
                                                && upView is RecyclerView
                                                && upView.adapter is ChildModuleTabAdapter
                                        -> return 1
                                        loopVh is ChildModuleTabRvVH && upView == null -> {
                                            recyclerViewPosition--
                                            continue@findNext
                                        }
                                    }

                                    // Falls back to the framework FocusFinder, searching upward
                                    // from the focused row across the whole list. The result can
                                    // be any focusable view above, not necessarily the row at the
                                    // computed position.
                                    if (upView == null) {
                                        upView = FocusFinder.getInstance().findNextFocus(
                                            recyclerView, focused, View.FOCUS_UP
                                        )
                                    }

                                    // For SubContentVH targets the parent of upView is used. A
                                    // parent with id timeline_layout is skipped in favour of the
                                    // next ancestor, and the resulting mainView decides both the
                                    // up_item adjustment and whether this branch returns.
                                    if (loopVh is SubContentVH) {
                                        var mainView = upView?.parent as? View
                                        if (mainView?.id == IdRes6.timeline_layout) {
                                            mainView = mainView?.parent as? View
                                        }

                                        val upLayoutView = mainView
                                        // When the target is an up_item that is the first attached
                                        // child of its RecyclerView but not adapter position 0,
                                        // focus goes to child index childCount / 2 - 1 instead.
                                        // For example, 8 attached children give index 3. With 3 or
                                        // fewer children the index is 0 or less, and the original
                                        // target is kept.
                                        if (upView != null && upView.id == IdRes6.up_item && upLayoutView is RecyclerView) {
                                            if (upLayoutView.getChildAt(0) == upView
                                                && upLayoutView.getChildAdapterPosition(upView) != 0
                                            ) {
                                                // 从视图第一个View开始，则直接向 ChildCount/2-1 位置请求焦点
                                                val middlePosition = upLayoutView.childCount / 2 - 1
                                                if (middlePosition > 0) {
                                                    upView = upLayoutView.getChildAt(middlePosition)
                                                }
                                            }
                                        }

                                        // The result of requestFocus is not checked. 1 is returned
                                        // whenever mainView exists, even if upView was null.
                                        upView?.requestFocus()

                                        if (mainView != null) {
                                            // disOff is half the list height minus mainView's
                                            // centre (bottom - height / 2). For example, list
                                            // height 1080 with mainView bottom 700 and height 200
                                            // gives 540 - 600 = -60. The value goes to the log.
                                            val disOff = recyclerView.height.div(2) - mainView.bottom.minus(
                                                mainView.height.div(2)
                                            )
                                            BLog.i("TvRecyclerView.MAIN", "upOffset : $disOff")
                                            return 1
                                        }
                                    }
                                    // For the remaining row types, requestFocus is called inside
                                    // the log message's string template. Removing or guarding this
                                    // log line would therefore also drop the focus request. A null
                                    // upView skips the block, and the loop passes again over the
                                    // same, unchanged position.
                                    upView?.run {
                                        val disOff = recyclerView.height.div(2) - bottom.minus(
                                            height.div(2)
                                        )

                                        BLog.i(
                                            "TvRecyclerView.MAIN", "upOffset : $disOff ${
                                                requestFocus()
                                            }"
                                        )
                                        return 1
                                    }
                                }
                                else -> {
                                    // For topic holders, TopicContentV2VH names its own focus
                                    // target and TopicLoopContainerVH focuses its whole item.
                                    // disOff uses the second entries of the two
                                    // getViewPositionOnScreen arrays: item minus list, plus item
                                    // height, minus half the item height. For example, 900 - 100 +
                                    // 300 - 150 = 950. Here too, requestFocus runs inside the log
                                    // template.
                                    if (loopVh is TopicContentV2VH || loopVh is TopicLoopContainerVH) {
                                        val item = if (loopVh is TopicContentV2VH) {
                                            loopVh.requestFocusView()
                                        } else {
                                            loopVh.itemView
                                        }

                                        val disOffLocation = TvUtils.getViewPositionOnScreen(item)
                                        val disOff = TvUtils.getViewPositionOnScreen(recyclerView).let {
                                            disOffLocation[1] - it[1] + item.height
                                        } - item.height.div(2)

                                        BLog.i(
                                            "TvRecyclerView.MAIN",
                                            "upOffset : ${recyclerView.height.div(2) - disOff} ${item.requestFocus()}"
                                        )
                                        return 1
                                    }

                                    // TitleAutoPlayVH follows the same pattern with its
                                    // requestFocusView target; the focus request again runs inside
                                    // the log message.
                                    if (loopVh is TitleAutoPlayVH) {
                                        val item = loopVh.requestFocusView()

                                        val disOffLocation = TvUtils.getViewPositionOnScreen(item)
                                        val disOff = TvUtils.getViewPositionOnScreen(recyclerView).let {
                                            disOffLocation[1] - it[1] + item.height
                                        } - item.height.div(2)

                                        BLog.i(
                                            "TvRecyclerView.MAIN",
                                            "upOffset : ${recyclerView.height.div(2) - disOff} ${item.requestFocus()}"
                                        )
                                        return 1
                                    }

                                    // Card holders focus their whole itemView. Any other holder
                                    // type not handled above moves one position up and tries
                                    // again.
                                    if (loopVh is ThreeCardContentVH || loopVh is CardContentVH) {
                                        upView = loopVh.itemView
                                        upView.requestFocus()
                                        return 1
                                    } else {
                                        recyclerViewPosition--
                                    }
                                }
                            }
                            // Reached either from the else branch after its decrement, or from the
                            // row branch when no view could be focused; in the second case the
                            // position is unchanged, so the next pass looks at the same holder.
                            BLog.i("TvRecyclerView.MAIN", "upView is : $upView")
                            continue@findNext
                        }
                        // A TitleTextVH is never focused. The search moves past it, and the pass
                        // still counts.
                        recyclerViewPosition--
                    }

                    // The search ran out of passes or stopped at a row that is not attached. The
                    // list scrolls up 200 pixels only when TvRecyclerView.scrollState is 0;
                    // otherwise the press is logged and skipped. 1 is returned in both cases.
                    if (TvRecyclerView.scrollState == 0) {
                        recyclerView.smoothScrollBy(0, -200)
                    } else {
                        BLog.i("TvRecyclerView.MAIN", "TV is scrolling , skip")
                    }
                    return 1
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // On key release over main_recommend_header, the String tag picks the handling.
                // "1" returns 2 at once. "8", "13" and "17" first check which child holds focus.
                // For the listed image ids they scroll so the reference layout's centre meets the
                // list's centre, then return 2 whatever the check found.
                if ((focused.id == IdRes6.main_recommend_header) && event.action == KeyEvent.ACTION_UP && focused.tag == "1") {
                    return 2
                } else if ((focused.id == IdRes6.main_recommend_header) && event.action == KeyEvent.ACTION_UP && focused.tag == "8") {
                    val focusView = (focused as? ViewGroup)?.focusedChild

                    val isImg3 =
                        focusView?.id == IdRes6.image_layout4 || focusView?.id == IdRes6.image_layout5 || focusView?.id == IdRes6.image_layout6 || focusView?.id == IdRes6.image_layout3

                    if (isImg3) {
                        val layout = focused.findViewById<View>(
                            IdRes6.image_layout4
                        )
                        if (layout != null) {
                            // The offset is the layout's top, plus its parent's top (0 if the
                            // parent is not a View), plus half the layout height, minus half the
                            // list height. For example, top 300, parent top 100, height 200 and
                            // list height 1080 give 300 + 100 + 100 - 540 = -40, a 40 pixel scroll
                            // upward.
                            smoothScrollBy(
                                recyclerView,
                                0,
                                layout.top + ((layout.parent as? View)?.top ?: 0) + layout.height / 2 - recyclerView.height / 2
                            )//向下滚动纵向滚动使焦点位置处在屏幕1/2,y
                        }
                    }

                    return 2
                } else if ((focused.id == IdRes6.main_recommend_header) && event.action == KeyEvent.ACTION_UP && focused.tag == "13") {
                    // Tag "13" accepts image_layout2 to image_layout5 as the focused child, and
                    // image_layout4 is the layout that gets centred.
                    val focusView = (focused as? ViewGroup)?.focusedChild

                    val isImg3 =
                        focusView?.id == IdRes6.image_layout2 || focusView?.id == IdRes6.image_layout3 || focusView?.id == IdRes6.image_layout4 || focusView?.id == IdRes6.image_layout5

                    if (isImg3) {
                        val layout = focused.findViewById<View>(
                            IdRes6.image_layout4
                        )
                        if (layout != null) {
                            smoothScrollBy(
                                recyclerView,
                                0,
                                layout.top + ((layout.parent as? View)?.top ?: 0) + layout.height / 2 - recyclerView.height / 2
                            )//向下滚动纵向滚动使焦点位置处在屏幕1/2,y
                        }
                    }

                    return 2
                } else if ((focused.id == IdRes6.main_recommend_header) && event.action == KeyEvent.ACTION_UP && focused.tag == "17") {
                    // Focus may sit on the layout_fixture container, so its own focused child is
                    // checked instead. For this tag the centred layout is image_layout3.
                    var focusView = (focused as? ViewGroup)?.focusedChild
                    if (focusView?.id == IdRes6.layout_fixture) {
                        focusView = (focusView as? ViewGroup)?.focusedChild
                    }
                    val isImg3 = focusView?.id == IdRes6.game_3 || focusView?.id == IdRes6.game_more ||
                            focusView?.id == IdRes6.image_layout3 || focusView?.id == IdRes6.image_layout4
                    if (isImg3) {
                        val layout = focused.findViewById<View>(
                            IdRes6.image_layout3
                        )
                        if (layout != null) {
                            smoothScrollBy(
                                recyclerView,
                                0,
                                layout.top + ((layout.parent as? View)?.top ?: 0) + layout.height / 2 - recyclerView.height / 2
                            ) //向下滚动纵向滚动使焦点位置处在屏幕1/2,y
                        }
                    }
                    return 2
                }

                // Key-press handling for DOWN mirrors UP: the theme-module helpers get the first
                // chance, in the same order, and either one returning true ends the event with 1.
                if (event.action == KeyEvent.ACTION_DOWN) {

                    //如果下方有子控件栏就交给子控件处理下键时的焦点分发，否则由父控件处理
                    if (ChildSelectedThemeModuleFocus.move(recyclerView, focused, View.FOCUS_DOWN))
                        return 1
                    if (ThemeModuleFocus.move(recyclerView, focused, View.FOCUS_DOWN))
                        return 1

                    // For main_recommend_header, the String tag decides whether the key may leave
                    // the header. A null result sends the move into the general downward search.
                    // return 2 keeps the move with the caller. The else case pre-selects the row
                    // view at position 2, which is null if that row is not attached. Rows other
                    // than the header start from null.
                    var nextFocusView: View? =
                        if (focused.id == IdRes6.main_recommend_header) {
                            val viewGroup = focused as? ViewGroup
                            var focusItem = viewGroup?.focusedChild
                            val focusTag = focused.tag
                            when (focusTag) {
                                "1" -> {
                                    // Tag "1": focus on image_layout3 to image_layout6 goes to the
                                    // general search. Any other child returns 2, after a possible
                                    // centring scroll.
                                    if (focusItem?.id == IdRes6.image_layout3 || focusItem?.id == IdRes6.image_layout4 ||
                                        focusItem?.id == IdRes6.image_layout5 || focusItem?.id == IdRes6.image_layout6
                                    ) {
                                        null
                                    } else {
                                        // When focus is inside history_layout and the focused
                                        // child group within it has children, focusItem moves two
                                        // levels down to the view that actually holds focus before
                                        // the id check.
                                        val innerFocusGroup = (focusItem as? ViewGroup)?.focusedChild as? ViewGroup
                                        if (focusItem?.id == IdRes6.history_layout && (innerFocusGroup?.childCount ?: 0) > 0) {
                                            focusItem = (focusItem as? ViewGroup)?.focusedChild
                                            focusItem = (focusItem as? ViewGroup)?.focusedChild
                                        }
                                        val layout4 = focused.findViewById<View>(
                                            IdRes6.image_layout4
                                        )
                                        if (focusItem?.id == IdRes6.history_layout || focusItem?.id == IdRes6.image_layout5 ||
                                            focusItem?.id == IdRes6.image_layout4 || focusItem?.id == IdRes6.image_layout3
                                        ) {
                                            // Centres image_layout4 with the same top, parent top
                                            // and half-height formula as the key-release branches.
                                            smoothScrollBy(
                                                recyclerView,
                                                0,
                                                layout4.top + ((layout4.parent as? View)?.top ?: 0) + layout4.height / 2 - recyclerView.height / 2
                                            )//向下滚动纵向滚动使焦点位置处在屏幕1/2,y
                                        }
                                        return 2
                                    }
                                }
                                "3" -> {
                                    // Tag "3": when image_layout1 or image_layout2 holds focus,
                                    // image_layout3 is looked up from that child's grandparent and
                                    // centred if found. 2 is returned whether or not it was found.
                                    // Other children continue to the general search.
                                    if (focusItem?.id == IdRes6.image_layout1 || focusItem?.id == IdRes6.image_layout2) {
                                        val layout3 =
                                            focusItem?.parent?.parent?.let { parentParent ->
                                                (parentParent as? ViewGroup)?.findViewById<View>(
                                                    IdRes6.image_layout3
                                                )
                                            }
                                        if (layout3 != null) {
                                            smoothScrollBy(
                                                recyclerView,
                                                0,
                                                layout3.top + ((layout3.parent as? View)?.top ?: 0) + layout3.height / 2 - recyclerView.height / 2
                                            ) //向下滚动纵向滚动使焦点位置处在屏幕1/2,y
                                        }
                                        return 2
                                    }
                                    null
                                }

                                "2" -> {
                                    // Tag "2": image_layout2 and image_layout4 return 2.
                                    // image_layout1, 3 and 5 call onScroll and then, like any
                                    // other child, go to the general search.
                                    if (focusItem?.id == IdRes6.image_layout2 || focusItem?.id == IdRes6.image_layout4) {
                                        return 2
                                    } else if (focusItem?.id == IdRes6.image_layout1 || focusItem?.id == IdRes6.image_layout3 || focusItem?.id == IdRes6.image_layout5) {
                                        onScroll()
                                    }
                                    null
                                }

                                "8" -> {
                                    // Tags "8", "13" and "17" only let the listed lower image ids
                                    // continue to the general search. Every other focused child
                                    // returns 2.
                                    if (focusItem?.id == IdRes6.image_layout4 || focusItem?.id == IdRes6.image_layout5 ||
                                        focusItem?.id == IdRes6.image_layout6 || focusItem?.id == IdRes6.image_layout3
                                    ) {
                                        null
                                    } else {
                                        return 2
                                    }
                                }

                                "13" -> {
                                    if (focusItem?.id == IdRes6.image_layout2 || focusItem?.id == IdRes6.image_layout3 ||
                                        focusItem?.id == IdRes6.image_layout4 || focusItem?.id == IdRes6.image_layout5
                                    ) {
                                        null
                                    } else {
                                        return 2
                                    }
                                }

                                "17" -> {
                                    if (focusItem?.id == IdRes6.layout_fixture) {
                                        // The layout_fixture container is looked through to its
                                        // focused child, as in the key-release branch for this
                                        // tag.
                                        focusItem = (focusItem as? ViewGroup)?.focusedChild
                                    }
                                    if (focusItem?.id == IdRes6.game_more || focusItem?.id == IdRes6.image_layout3 || focusItem?.id == IdRes6.image_layout4) {
                                        null
                                    } else {
                                        return 2
                                    }
                                }

                                "18" -> null

                                else -> {
                                    // For any other tag, the row view at position 2 is
                                    // pre-selected. A non-null view here skips the position search
                                    // below, and the method then ends with 1 and no shake.
                                    recyclerView.layoutManager?.findViewByPosition(
                                        2
                                    )
                                }
                            }

                        } else {
                            null
                        }


                    // Same hand-off to a nested content list as for UP, except the nested list has
                    // to report isBottom() rather than isStart().
                    val subRecyclerView = focused.findSubContentRecyclerView()
                    val allowDispatch: Boolean
                    val isBottom: Boolean
                    if (subRecyclerView != null) {
                        allowDispatch = subRecyclerView.allowDispatch
                        isBottom = if (!allowDispatch) subRecyclerView.isBottom() else false

                        if (subRecyclerView.getOnInterceptListener()?.onIntercept(
                                event,
                                subRecyclerView,
                                subRecyclerView.findFocus()
                            ) == 1
                        ) {

                            // If the nested list handled the key and focus is now on
                            // follow_button, the outer list is scrolled toward the row. When less
                            // than 100 pixels remain below the row, it first scrolls down 200,
                            // then scrolls by the row's centre minus the list's centre. For
                            // example, list height 1080 with row top 800 and height 300: the gap
                            // is -20, so it scrolls 200, then 800 + 150 - 540 = 410.
                            val subFocus = focused.findFocus()
                            if (subFocus?.id == IdRes6.follow_button) {
                                if (recyclerView.height - focused.bottom < 100) {
                                    recyclerView.smoothScrollBy(0, 200)
                                }
                                recyclerView.smoothScrollBy(
                                    0,
                                    focused.top + (focused.height / 2) - (recyclerView.height / 2)
                                )
                            }
                            return 1
                        }
                    } else {
                        allowDispatch = true
                        isBottom = false
                    }

                    // The key stays with the nested list unless that list allows dispatch or has
                    // reached its bottom.
                    if (!allowDispatch && !isBottom) return 2

                    // The position search runs only when the header pre-selection produced no
                    // view.
                    if (nextFocusView == null) {
                        //这里写main向下移动
                        val mRecyclerViewHolder =
                            recyclerView.findViewHolderForAdapterPosition(recyclerViewPosition)

                        // Moves the position forward from the focused row. NewSection holders add
                        // section.endDiff when isBottom() is true, and a fixed count otherwise.
                        // For example, a TextVH at position 5 that is not bottom gives 11. When
                        // the tag is not a NewSection, the position stays on the focused row.
                        when (mRecyclerViewHolder) {
                            is SubContentVerticalHotVH,
                            is TextVH,
                            is UpperV2VH,
                                -> {
                                val section = focused.tag
                                if (section is NewSection) {
                                    recyclerViewPosition += if (section.isBottom()) section.endDiff else 6
                                }
                            }
                            is SubContentLandscapeHotVH,
                            is SeeEverydayVH,
                            is SubContentHorizontalVH,
                            is HistoryItemHolder,
                                -> {
                                val section = focused.tag
                                if (section is NewSection) {
                                    val isLastViewVh = mRecyclerViewHolder as? HistoryItemHolder

                                    // The step is skipped only when a HistoryItemHolder says its
                                    // last view is not the focused one going down. For the other
                                    // holders in this group, orTrue on null decides.
                                    if (isLastViewVh?.isLastViewFocused(View.FOCUS_DOWN).orTrue())
                                        recyclerViewPosition += if (section.isBottom()) section.endDiff else 4
                                }
                            }

                            is SubContentVerticalMoreVH,
                            is SubContentLandscapeMoreVH,
                            is RecommendMoreVH,
                            is SubContentBangumiMoreVH,
                            is SubContentVH,
                            is TopicContentV2VH,
                            is TopicLoopContainerVH,
                            is TitleAutoPlayVH,
                            is ChildLockViewHolder,
                                -> {
                                // Going down, the More-style holders and ChildLockViewHolder step
                                // one position, unlike UP, where the More holders step a fixed 6
                                // or 4. The HistoryItemHolder check inside mRecommendRv applies
                                // only to SubContentVH.
                                val subViewFocus = focused.findFocus()
                                val recommendRv = (mRecyclerViewHolder as? SubContentVH)?.mRecommendRv
                                val isLastViewVh =
                                    if (subViewFocus != null && recommendRv != null) {
                                        recommendRv.findContainingViewHolder(subViewFocus)
                                    } else {
                                        null
                                    }

                                if ((isLastViewVh as? HistoryItemHolder)?.isLastViewFocused(View.FOCUS_DOWN).orTrue())
                                    recyclerViewPosition++
                            }

                            is SubContentVerticalBangumiVH -> {
                                // The step size depends on twoSpan. For example, position 10 moves
                                // to 15 with twoSpan and to 16 without it.
                                recyclerViewPosition += if (mRecyclerViewHolder.twoSpan) 5 else 6
                            }

                            is SubContentLandscapeBangumiVH -> {
                                recyclerViewPosition += 4
                            }
                            is ThreeCardContentVH -> {
                                val section = focused.tag
                                if (section is NewSection) {
                                    recyclerViewPosition += if (section.isBottom()) section.endDiff else 3
                                }
                            }
                            is CardContentVH -> {
                                val section = focused.tag
                                if (section is NewSection) {
                                    recyclerViewPosition += if (section.isBottom()) section.endDiff else 4
                                }
                            }
                        }

                        var loopCount = 0
                        // Probes at most three positions downward. There is no end-of-list check:
                        // a position past the last item has no holder, so the null check below
                        // stops the loop.
                        findNext@ while (++loopCount <= 3) {
                            val loopVh =
                                recyclerView.findViewHolderForAdapterPosition(recyclerViewPosition)

                            if (loopVh == null) {
                                BLog.i(
                                    "TvRecyclerView.MAIN",
                                    "find NULL :lopPos $recyclerViewPosition"
                                )
                                break@findNext
                            }

                            if (loopVh !is TitleTextVH) {
                                when (loopVh) {
                                    is SubContentVerticalHotVH,
                                    is SubContentVerticalMoreVH,
                                    is SubContentLandscapeHotVH,
                                    is SeeEverydayVH,
                                    is SubContentLandscapeMoreVH,
                                    is TextVH,
                                    is UpperV2VH,
                                    is SubContentVH,
                                    is SubContentVerticalBangumiVH,
                                    is SubContentLandscapeBangumiVH,
                                    is SubContentHorizontalVH,
                                    is RecommendMoreVH,
                                    is SubContentBangumiMoreVH,
                                    is HistoryItemHolder,
                                    is ChildModuleTabRvVH,
                                        -> {

                                        // Picks the target below in this order: a
                                        // HistoryItemHolder's own next item, then a SubContentVH
                                        // whose first recommend child is a HistoryItemHolder, then
                                        // a tab row's nextDown(), and otherwise the row view at
                                        // the position. The tab-row check comes after the
                                        // recommend-list check here, the reverse of UP.
                                        nextFocusView = if (loopVh is HistoryItemHolder) {
                                            loopVh.getNextItemView(View.FOCUS_DOWN)
                                        } else {
                                            val recommendRv = (loopVh as? SubContentVH)?.mRecommendRv
                                            val firstChild = recommendRv?.getChildAt(0)
                                            val isLastViewVh =
                                                if (recommendRv != null && firstChild != null) {
                                                    recommendRv.findContainingViewHolder(firstChild)
                                                } else {
                                                    null
                                                }
                                            if (isLastViewVh is HistoryItemHolder) {
                                                isLastViewVh.getNextItemView(View.FOCUS_DOWN)
                                            } else if (loopVh is ChildModuleTabRvVH) {
                                                loopVh.nextDown()
                                            } else {
                                                recyclerView.layoutManager?.findViewByPosition(recyclerViewPosition)
                                            }
                                        }

                                        when {
                                            // Same tab-row handling as UP. A tab RecyclerView
                                            // result ends with 1, and a null result moves one
                                            // position further down and uses up a pass.
                                            loopVh is ChildModuleTabRvVH
                                                    && nextFocusView is RecyclerView
                                                    && nextFocusView.adapter is ChildModuleTabAdapter
                                            -> return 1
                                            loopVh is ChildModuleTabRvVH && nextFocusView == null -> {
                                                recyclerViewPosition++
                                                continue@findNext
                                            }
                                        }

                                        if (nextFocusView == null) {
                                            // Falls back to the framework FocusFinder, searching
                                            // downward from the focused row across the whole list.
                                            nextFocusView = FocusFinder.getInstance()
                                                .findNextFocus(
                                                    recyclerView,
                                                    focused,
                                                    View.FOCUS_DOWN
                                                )
                                        }
                                        BLog.i(
                                            "TvRecyclerView.MAIN",
                                            "downView Find : $nextFocusView :count $loopCount",
                                        )
                                        // A nested RecyclerView target is focused as a whole. If
                                        // it has a completely visible child, the method returns
                                        // here. Otherwise the next block requests focus again and
                                        // returns 1.
                                        if (nextFocusView is RecyclerView) {
                                            nextFocusView.requestFocus()
                                            val findFirstCompletelyVisible =
                                                ViewUtils.findFirstCompletelyVisible(nextFocusView)
                                            if (findFirstCompletelyVisible != null) {
                                                val disY =
                                                    nextFocusView.top + nextFocusView.height.div(2) - (recyclerView.height / 2)
                                                BLog.i(
                                                    "TvRecyclerView.MAIN",
                                                    "downOffset1 : $disY",
                                                )
                                                return 1
                                            }
                                        }

                                        // requestFocus runs inside the log template, so the log
                                        // line and the focus request cannot be separated. The
                                        // shake with true fires when the target is the very view
                                        // that was focused when the key arrived, that is, when the
                                        // search came back to where it started.
                                        nextFocusView?.run {
                                            val disY =
                                                this.top + this.height.div(2) - (recyclerView.height / 2)
                                            BLog.i(
                                                "TvRecyclerView.MAIN",
                                                "downOffset2 : $disY ${this.requestFocus()}",
                                            )
                                            if (this == recyclerViewFocusedChild)
                                                ViewShakable.get().shake(this, true)
                                            return 1
                                        }
                                    }
                                    is TailVH -> { //最后一个
                                        // A TailVH row focuses its own view at that position. If
                                        // that is the view already focused, it shakes, and 1 is
                                        // returned either way.
                                        val tailView = recyclerView.layoutManager
                                            ?.findViewByPosition(recyclerViewPosition)
                                        tailView?.requestFocus()
                                        if (tailView == recyclerViewFocusedChild)
                                            ViewShakable.get().shake(tailView, true)

                                        return 1
                                    }
                                    is MultiTailVH -> {
                                        // 功能性 tail 提供中转焦点
                                        val focusRequestView = loopVh.requestFocusView()
                                        // MultiTailVH and TitleAutoPlayVH name their own target
                                        // through requestFocusView. The same shake-if-unchanged
                                        // rule applies, and the result is always 1.
                                        focusRequestView.requestFocus()
                                        if (focusRequestView == recyclerViewFocusedChild)
                                            ViewShakable.get().shake(focusRequestView, true)
                                        return 1
                                    }
                                    is TitleAutoPlayVH -> {
                                        val focusRequestView = loopVh.requestFocusView()
                                        focusRequestView.requestFocus()
                                        if (focusRequestView == recyclerViewFocusedChild)
                                            ViewShakable.get().shake(focusRequestView, true)
                                        return 1
                                    }
                                    is TopicContentV2VH,
                                    is TopicLoopContainerVH,
                                        -> {
                                        // For topic holders the downward log computes the item's
                                        // centre minus the list's centre from the second entries
                                        // of the screen positions. For example, 900 - 100 + 150 -
                                        // 540 = 410. requestFocus again runs inside the log
                                        // template.
                                        nextFocusView = if (loopVh is TopicContentV2VH) {
                                            loopVh.requestFocusView()
                                        } else {
                                            loopVh.itemView
                                        }

                                        nextFocusView?.run {
                                            val itemLocation = TvUtils.getViewPositionOnScreen(this)
                                            val listLocation = TvUtils.getViewPositionOnScreen(recyclerView)
                                            BLog.i(
                                                "TvRecyclerView.MAIN",
                                                "downOffset3 : ${
                                                    itemLocation[1] - listLocation[1] + this.height.div(2) - recyclerView.height.div(
                                                        2
                                                    )
                                                } ${this.requestFocus()}",
                                            )
                                            if (this == recyclerViewFocusedChild)
                                                ViewShakable.get().shake(this, true)
                                            return 1
                                        }
                                    }
                                    is ThreeCardContentVH, //卡片焦点
                                    is CardContentVH,
                                        -> {
                                        // Card holders take focus on their whole itemView without
                                        // any scroll or shake check.
                                        nextFocusView = loopVh.itemView
                                        nextFocusView.requestFocus()
                                        return 1
                                    }
                                    else -> {
                                        // Holder types without a rule here are passed over. The
                                        // position moves down and the next pass tries again.
                                        recyclerViewPosition++
                                    }
                                }
                                BLog.i(
                                    "TvRecyclerView.MAIN",
                                    "downView is : $nextFocusView"
                                )
                                continue@findNext
                            }
                            recyclerViewPosition++
                        }
                        // Reached only when the search ended without focusing anything. If the
                        // starting row was a VipHeaderVH, the list scrolls down 200 pixels.
                        if (mRecyclerViewHolder is VipHeaderVH) {
                            recyclerView.smoothScrollBy(0, 200)
                            BLog.i(
                                "TvRecyclerView.MAIN", "smoothScrollBy(0, 200)..."
                            )
                        }
                    }
                    // isBottom can only be true when the nested list disallows dispatch and is at
                    // its bottom. The key is then reported as handled, without a shake.
                    if (isBottom) {
                        val subFocus = focused.findFocus()
                        if (subFocus != null) {
                            focused.top
                            subFocus.top
                            subFocus.height / 2
                            recyclerView.height / 2
                        }
                        return 1
                    }
                    val downOffset =
                        focused.top + (focused.height.div(2)) - (recyclerView.height / 2)
                    BLog.i(
                        "TvRecyclerView.MAIN",
                        "downOffset - null : $downOffset",
                    )
                    // Null here means neither the header pre-selection nor the search produced a
                    // target, so the focused row is shaken with true. A pre-selected position-2
                    // view skips the shake.
                    if (nextFocusView == null) {
                        ViewShakable.get().shake(focused, true)
                    }
                    return 1
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // On key press, the holder at the focused row decides. NewSection rows shake and
                // return 1 when isLeft() marks the left edge, and return 2 otherwise. Bangumi rows
                // return 1 without doing anything. The remaining cases act, or do nothing, and
                // then fall through to return 2.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val dPosition =
                        recyclerView.findViewHolderForAdapterPosition(recyclerViewPosition)

                    when (dPosition) {
                        is SubContentVerticalHotVH,
                        is TextVH,
                        is UpperV2VH,
                        is ThreeCardContentVH,
                        is CardContentVH,
                            -> {
                            if ((focused.tag as? NewSection)?.isLeft() == true) {
                                ViewShakable.get().shake(focused, false)
                                return 1
                            }
                            return 2
                        }
                        is SubContentLandscapeHotVH,
                        is SeeEverydayVH,
                        is SubContentHorizontalVH,
                        is HistoryItemHolder,
                            -> {
                            if ((focused.tag as? NewSection)?.isLeft() == true) {
                                ViewShakable.get().shake(focused, false)
                                return 1
                            }
                            return 2
                        }
                        is SubContentLandscapeBangumiVH,
                        is SubContentVerticalBangumiVH,
                            -> return 1
                        is FocusPictureHeaderVH -> {
                            // The focus-picture header shakes the row with false but still returns
                            // 2. The tail holders do nothing and also reach return 2.
                            ViewShakable.get().shake(focused, false)
                        }
                        is MultiTailVH,
                        is TailVH,
                            -> Unit
                        is SubContentVH -> {
                            // Finds the recommend-list holder that contains the focused view and
                            // asks mRecommendRv's LayoutManager, through onInterceptFocusSearch,
                            // for the left neighbour. When the answer is the item's own view, that
                            // view is shaken. The result is 2 either way.
                            val isLastViewVh =
                                dPosition.mRecommendRv.findContainingViewHolder(
                                    recyclerViewFocusedChild
                                )
                            val vhView = isLastViewVh?.itemView
                            val nextRecommendFocus =
                                vhView?.let {
                                    dPosition.mRecommendRv.layoutManager?.onInterceptFocusSearch(
                                        it,
                                        View.FOCUS_LEFT
                                    )
                                }
                            if (nextRecommendFocus == vhView) {
                                ViewShakable.get().shake(vhView, false)
                            }
                        }
                        is ChildModuleTabRvVH -> {
                            // nextLeft receives the focused view with !!, so this requires
                            // findFocus() to have returned a view; a null throws
                            // NullPointerException.
                            dPosition.nextLeft(recyclerViewFocusedChild!!)
                            return 1
                        }
                        else -> {
                            (dPosition?.itemView as? ViewGroup)?.run {
                                // Other holders search left with FocusFinder only inside their own
                                // itemView. When that finds nothing, or finds the view already
                                // focused, the focused view is shaken. A holder that is null or
                                // not a ViewGroup does nothing.
                                val nextRecommendFocus = FocusFinder.getInstance().findNextFocus(
                                    this,
                                    recyclerViewFocusedChild,
                                    View.FOCUS_LEFT
                                )
                                if (nextRecommendFocus == null || nextRecommendFocus == recyclerViewFocusedChild) {
                                    ViewShakable.get().shake(recyclerViewFocusedChild, false)
                                }
                            }
                        }
                    }
                    return 2
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // RIGHT mirrors LEFT with isRight(). Card holders sit in the second edge-check
                // group here but behave the same. More-style holders always shake and return 1.
                // TopicLoopContainerVH always returns 2.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val dPosition =
                        recyclerView.findViewHolderForAdapterPosition(recyclerViewPosition)
                    when (dPosition) {
                        is SubContentVerticalHotVH,
                        is TextVH,
                        is UpperV2VH,
                            -> {
                            if ((focused.tag as? NewSection)?.isRight() == true) {
                                ViewShakable.get().shake(focused, false)
                                return 1
                            }
                            return 2
                        }
                        is SubContentLandscapeHotVH,
                        is SeeEverydayVH,
                        is SubContentHorizontalVH,
                        is HistoryItemHolder,
                        is ThreeCardContentVH,
                        is CardContentVH,
                            -> {
                            if ((focused.tag as? NewSection)?.isRight() == true) {
                                ViewShakable.get().shake(focused, false)
                                return 1
                            }
                            return 2
                        }
                        is SubContentVerticalMoreVH,
                        is SubContentLandscapeMoreVH,
                        is RecommendMoreVH,
                        is SubContentBangumiMoreVH,
                            -> {
                            ViewShakable.get().shake(focused, false)
                            return 1
                        }
                        is TopicContentV2VH -> {
                            // A NewSection tag with size 1 shakes the focused view and returns 1.
                            // Any other size or tag falls to a FocusFinder search inside the item,
                            // which shakes when nothing further right is found, then returns 2.
                            if ((focused.tag as? NewSection)?.size == 1) {
                                ViewShakable.get().shake(recyclerViewFocusedChild, false)
                                return 1
                            }
                            (dPosition.itemView as? ViewGroup)?.run {
                                val nextRecommendFocus = FocusFinder.getInstance().findNextFocus(
                                    this,
                                    recyclerViewFocusedChild,
                                    View.FOCUS_RIGHT
                                )
                                if (nextRecommendFocus == null || nextRecommendFocus == recyclerViewFocusedChild) {
                                    ViewShakable.get().shake(recyclerViewFocusedChild, false)
                                }
                            }
                        }
                        is TopicLoopContainerVH -> {
                            return 2
                        }
                        is FocusPictureHeaderVH -> {
                            ViewShakable.get().shake(focused, false)
                        }
                        is MultiTailVH,
                        is TailVH,
                            -> Unit
                        is SubContentVH -> {
                            // Same LayoutManager check as for LEFT, but toward FOCUS_RIGHT. The
                            // view shakes when the search hands back the item's own view.
                            val isLastViewVh =
                                dPosition.mRecommendRv.findContainingViewHolder(
                                    recyclerViewFocusedChild
                                )
                            val vhView = isLastViewVh?.itemView
                            val nextRecommendFocus =
                                vhView?.let {
                                    dPosition.mRecommendRv.layoutManager?.onInterceptFocusSearch(
                                        it,
                                        View.FOCUS_RIGHT
                                    )
                                }
                            if (nextRecommendFocus == vhView) {
                                ViewShakable.get().shake(vhView, false)
                            }
                        }
                        is ChildModuleTabRvVH -> {
                            // nextRight also takes the focused view with !!, with the same
                            // requirement that findFocus() returned non-null.
                            dPosition.nextRight(recyclerViewFocusedChild!!)
                            return 1
                        }
                        else -> {
                            (dPosition?.itemView as? ViewGroup)?.run {
                                val nextRecommendFocus = FocusFinder.getInstance().findNextFocus(
                                    this,
                                    recyclerViewFocusedChild,
                                    View.FOCUS_RIGHT
                                )
                                if (nextRecommendFocus == null || nextRecommendFocus == recyclerViewFocusedChild) {
                                    ViewShakable.get().shake(recyclerViewFocusedChild, false)
                                }
                            }
                        }
                    }
                    return 2
                }
            }
        }
        // Every key or action that no branch returned from ends here as handled, including key
        // releases for UP, LEFT and RIGHT.
        return 1
    }

    private fun go2Top(view: RecyclerView) {
    }

    private fun isDowngrade() = GlobalRecycledViewPool.disableFocusSync

    private fun onScroll() {
    }
}
