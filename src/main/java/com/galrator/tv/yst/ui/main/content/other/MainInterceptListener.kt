/*
 * Decides how D-pad key events move focus through a TV home-page RecyclerView whose rows mix
 * grids, nested lists, topic cards and headers, and returns an integer result to TvRecyclerView.
 * Each event first goes to MainOtherFocusBridge and then ThemeModuleFocus. When
 * GlobalRecycledViewPool.disableFocusSync is set, the whole event is handed to
 * MainOldInterceptListener. Otherwise, vertical keys turn the focused row's position into a
 * starting target based on its view holder type. They then probe up to three positions for a view
 * to focus, and scroll or shake when none is found. Horizontal keys only detect row edges and
 * shake there.
 */
package com.galrator.tv.yst.ui.main.content.other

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
import com.galrator.tv.yst.ui.main.content.other.child.lock.ChildLockViewHolder
import com.galrator.tv.yst.ui.main.content.recommend.FirstRecommendVH
import com.galrator.tv.yst.ui.main.content.viewholder.CardContentVH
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
import com.galrator.tv.yst.ui.main.content.viewholder.TextForRecommendVH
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
 * Implements TvRecyclerView.OnInterceptListener for the main content list. The file returns 1
 * after it has moved focus, scrolled, shaken or otherwise taken the key, and the nested-list
 * checks count a child listener's result as consumed only when it equals 1. It returns 2 where it
 * declines. The activity may be null; it is only passed to the bridge and to the old listener.
 */
public class MainInterceptListener(
    val activity: Activity?
) : TvRecyclerView.OnInterceptListener {

    /**
     * Built once per listener from the same activity. It is asked before anything else in
     * onIntercept, is passed to the downgraded path, and performs go2Top, so all three work on the
     * same bridge instance.
     */
    private val mBridge: MainOtherFocusBridge = MainOtherFocusBridge(activity)

    /**
     * Chooses which view inside the list's first row gets focus when an upward search reaches a
     * header holder. Header rows are told apart by their string tag; any other row falls back to
     * the adapter's type value. Branches that also call smoothScrollToPosition(0) bring the list
     * back to its first position, while the others rely on requestFocus alone. A null group, which
     * the caller passes when that row is not laid out, does nothing.
     */
    private fun findFirstView(group: ViewGroup?, view: TvRecyclerView) {
        if (group == null) {
            return
        }
        // Tag "1" rows enter at image_layout3; if the row has no such view, focus stays where it
        // is.
        if (group.tag == "1") {
            val image3 = group.findViewById<View>(R.id.image_layout3)
            if (image3 != null) {
                image3.requestFocus()
                // the centering offset is measured but not applied
                val offset = image3.top + ((image3.parent as? View)?.top ?: 0) + image3.height / 2 - view.height / 2
            }
        } else if (group.tag == "13") {
            val image2 = group.findViewById<View>(R.id.image_layout2)
            if (image2 != null) {
                image2.requestFocus()
                // the centering offset is measured but not applied
                val offset = image2.top + ((image2.parent as? View)?.top ?: 0) + image2.height / 2 - view.height / 2
            }
        } else if (group.tag == "17") {
            val gameMore = group.findViewById<View>(R.id.game_more)
            val image3 = group.findViewById<View>(R.id.image_layout3)
            if (gameMore != null) {
                gameMore.requestFocus()
                // the centering offset is measured but not applied
                val offset = image3.top + ((image3.parent as? View)?.top ?: 0) + image3.height / 2 - view.height / 2
            }
        } else if (group.tag == "18") {
            // Tag "18" focuses the whole row group rather than a child and then scrolls the list
            // back to position 0.
            group.requestFocus()
            view.smoothScrollToPosition(0)
        } else {
            // Without a known header tag, the type of MainOtherRvAdapter decides. When the adapter
            // is some other class, the safe cast yields null and the else branch focuses
            // image_layout3.
            when ((view.adapter as? MainOtherRvAdapter)?.type) {
                0 -> {
                    // For type 0 the group itself is treated as a nested RecyclerView and its
                    // first completely visible child takes focus; the safe cast passes null when
                    // the group is not a RecyclerView, and the outer list still scrolls to
                    // position 0.
                    ViewUtils.findFirstCompletelyVisible(group as? RecyclerView)?.requestFocus()
                    view.smoothScrollToPosition(0)
                }

                2 -> {
                    group.findViewById<View>(R.id.image_layout1)?.requestFocus()
                    view.smoothScrollToPosition(0)
                }

                // Types 8 and 111 enter at image_layout4 and do not scroll the outer list.
                8, 111 -> {
                    val image4 = group.findViewById<View>(R.id.image_layout4)
                    if (image4 != null) {
                        image4.requestFocus()
                        // the centering offset is measured but not applied
                        val offset = image4.top + ((image4.parent as? View)?.top ?: 0) + image4.height / 2 - view.height / 2
                    }
                }

                else -> {
                    val image3 = group.findViewById<View>(R.id.image_layout3)
                    if (image3 != null) {
                        image3.requestFocus()
                        // the centering offset is measured but not applied
                        val offset = image3.top + ((image3.parent as? View)?.top ?: 0) + image3.height / 2 - view.height / 2
                    }
                }
            }
        }
    }

    /**
     * Runs the onScroll hook before starting a programmatic scroll. Only the header centring
     * scrolls in the DOWN branch use this wrapper; every other scroll in onIntercept calls the
     * view's smoothScrollBy directly and skips the hook.
     */
    private fun smoothScrollBy(view: TvRecyclerView, x: Int, y: Int) {
        onScroll()
        view.smoothScrollBy(x, y)
    }

    // no-op hook invoked before a programmatic scroll
    private fun onScroll() {
    }

    /**
     * Entry point for every intercepted key event. Order matters: the bridge gets first refusal,
     * then ThemeModuleFocus may handle a vertical press, then the downgrade flag may hand the
     * event to the old listener, and only after all three decline does the per-holder logic run.
     * Other key codes, and releases in branches that only act on ACTION_DOWN, fall through to the
     * final return 1.
     */
    override fun onIntercept(event: KeyEvent, recyclerView: TvRecyclerView, focused: View): Int {
        // A true result from the bridge ends handling before any other check, including the
        // downgrade switch.
        if (mBridge.onInterceptPre(event, recyclerView, focused)) {
            return 1
        }
        if (event.action == KeyEvent.ACTION_DOWN) {
            // Only UP and DOWN are mapped, so ThemeModuleFocus is never asked about horizontal
            // keys or about key releases.
            val direction = when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> View.FOCUS_UP

                KeyEvent.KEYCODE_DPAD_DOWN -> View.FOCUS_DOWN

                else -> null
            }

            if (direction != null && ThemeModuleFocus.move(recyclerView, focused, direction)) {
                return 1
            }
        }

        // The flag is read on every call, so changing GlobalRecycledViewPool.disableFocusSync
        // switches between the old and new logic from the next key event on, with the same bridge
        // shared by both.
        if (isDowngrade) {
            return MainOldInterceptListener.onIntercept(
                event,
                recyclerView,
                focused,
                activity,
                mBridge
            )
        }

        // Layout position of the focused row in the outer list. The vertical branches pass it to
        // findViewHolderForAdapterPosition, so they rely on layout and adapter positions agreeing,
        // which holds while no adapter update is pending. The branches shift it by the row's step
        // and then keep reassigning it during the probe loops.
        var lopPos = recyclerView.getChildLayoutPosition(focused)
        // Compared against the view chosen by the DOWN search to detect that focus would not move,
        // and used as the origin for the horizontal edge searches.
        val focusedView2 = focused.findFocus() //里层的焦点
        when (event.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // The recommend header declines UP outright, before any nested list is
                    // consulted.
                    if (focused.id == R.id.main_recommend_header) {
                        return 2
                    }
                    val subContentRecyclerView = focused?.findSubContentRecyclerView()
                    var allowDispatch = true //item 是否消费
                    var subConsume = false //item内部是否消费
                    // When the focused row holds a nested TvRecyclerView, that list's own
                    // intercept listener sees the event first, together with its focused child. If
                    // allowDispatch is false and isStart is also false, UP returns 2 below without
                    // running the outer search.
                    if (subContentRecyclerView != null) {
                        allowDispatch = subContentRecyclerView.allowDispatch
                        if (!allowDispatch) {
                            subConsume = subContentRecyclerView.isStart() //头部的时候可以再次往上滚动
                        }
                        val subInterceptListener = subContentRecyclerView.getOnInterceptListener()
                        val consume = subInterceptListener?.onIntercept(
                            event,
                            subContentRecyclerView,
                            subContentRecyclerView.findFocus()
                        ) == 1

                        // A nested result of 1 ends handling here, and the outer list does not
                        // move focus.
                        if (consume) {
                            focused.findFocus()?.let {
                                if (it.id == R.id.item_layout) {
                                    if (recyclerView.height - focused.bottom >= 100) {
                                    } else {
                                    }
                                }
                            }

                            return 1
                        }
                    }
                    // Example: allowDispatch false with isStart false returns 2, while
                    // allowDispatch false with isStart true goes on to the outer search.
                    if (!allowDispatch && !subConsume) {
                        return 2
                    }
                    // The focused row's holder decides where the upward search begins. Grid-like
                    // holders step back by a fixed count (6, 4 or 3) or, when the NewSection tag
                    // reports isTop, by its topDiff. Nested and topic holders step back one
                    // position. Other holders keep the current position. Example: a TextVH at
                    // position 20 whose section is not at the top starts the search at 14.
                    val itemHolder = recyclerView.findViewHolderForAdapterPosition(lopPos)
                    if (
                        itemHolder is SubContentVerticalHotVH ||
                        itemHolder is TextVH ||
                        itemHolder is TextForRecommendVH ||
                        itemHolder is UpperV2VH
                    ) {
                        (focused.tag as? NewSection)?.apply {
                            lopPos -= if (isTop()) {
                                topDiff
                            } else {
                                6
                            }
                        }
                    } else if (
                        itemHolder is SubContentLandscapeHotVH ||
                        itemHolder is SeeEverydayVH ||
                        itemHolder is SubContentHorizontalVH ||
                        itemHolder is HistoryItemHolder
                    ) {
                        focused.tag?.let { tag ->
                            if (tag is NewSection) {
                                // Only a HistoryItemHolder can report whether its own last upward
                                // view is focused; for the other three holder types the safe cast
                                // yields null and orTrue supplies the result. When the combined
                                // result is false, lopPos is left unchanged.
                                val historyItemHolderIsLast =
                                    (itemHolder as? HistoryItemHolder)?.isLastViewFocused(
                                        View.FOCUS_UP
                                    ).orTrue()
                                if (historyItemHolderIsLast) {
                                    lopPos -= if (tag.isTop()) {
                                        tag.topDiff
                                    } else {
                                        4
                                    }
                                }
                            }
                        }
                    } else if (
                        itemHolder is SubContentVerticalMoreVH
                    ) {
                        // SubContentVerticalMoreVH always steps back 6 without consulting its
                        // section tag, and the three More holders in the next branch always step
                        // back 4.
                        lopPos -= 6
                    } else if (
                        itemHolder is SubContentLandscapeMoreVH ||
                        itemHolder is RecommendMoreVH ||
                        itemHolder is SubContentBangumiMoreVH
                    ) {
                        lopPos -= 4
                    } else if (itemHolder is SubContentVH ||
                        itemHolder is TopicContentV2VH ||
                        itemHolder is TopicLoopContainerVH ||
                        itemHolder is SubContentVerticalBangumiVH ||
                        itemHolder is SubContentLandscapeBangumiVH ||
                        itemHolder is TitleAutoPlayVH
                    ) {
                        // These holders step back one row. A focused history item inside a
                        // SubContentVH's mRecommendRv can block the step through
                        // isLastViewFocused. takeIf leaves subRv null whenever nothing inside is
                        // focused, so the non-null assertion on subFocus is only reached when a
                        // focused view exists.
                        val subFocus = focused.findFocus()
                        val subRv =
                            (itemHolder as? SubContentVH)?.mRecommendRv?.takeIf { subFocus != null }
                        val historyItemHolder = subRv?.findContainingViewHolder(subFocus!!)
                        val historyItemHolderIsLast =
                            (historyItemHolder as? HistoryItemHolder)?.isLastViewFocused(View.FOCUS_UP)
                                .orTrue()
                        if (historyItemHolderIsLast) {
                            lopPos -= 1
                        }
                    } else if (
                        itemHolder is ThreeCardContentVH
                    ) {
                        focused.tag?.let { tag ->
                            if (tag is NewSection) {
                                lopPos -= if (tag.isTop()) {
                                    tag.topDiff
                                } else {
                                    3
                                }
                            }
                        }
                    } else if (
                        itemHolder is CardContentVH
                    ) {
                        focused.tag?.let { tag ->
                            if (tag is NewSection) {
                                lopPos -= if (tag.isTop()) {
                                    tag.topDiff
                                } else {
                                    4
                                }
                            }
                        }
                    }

                    // Probes at most three positions. Each pass either focuses something and
                    // returns, stops at a position with no laid-out holder, or moves on.
                    // TitleTextVH rows and unrecognised holders each use up one pass while
                    // stepping back one position. Example: starting at 14 with title rows at 14
                    // and 13, the third pass examines 12 and the loop then ends.
                    var upView: View? = null
                    var count = 0
                    while ((++count) <= 3) {
                        // Checked before the holder lookup, so a step that goes past position 0
                        // sends focus to the top through the bridge instead of probing a negative
                        // index.
                        if (lopPos < 0) { //已经是第一个，回到顶部
                            go2Top(recyclerView)
                            return 1
                        }
                        // findViewHolderForAdapterPosition only finds holders that are currently
                        // laid out, so a target scrolled off screen ends the search and leads to
                        // the 200-pixel scroll after the loop.
                        val loopVh = recyclerView.findViewHolderForAdapterPosition(lopPos)
                        if (loopVh == null) {
                            BLog.i("TvRecyclerView.MAIN", "find NULL :lopPos $lopPos")
                            break
                        }
                        if (loopVh is TitleTextVH) {
                            lopPos -= 1
                            continue
                        }

                        recyclerView.adapter?.getItemViewType(lopPos)
                        BLog.i(
                            "TvRecyclerView.MAIN",
                            "loopVh is : $loopVh $lopPos"
                        )

                        // Reaching a header holder hands focus to findFirstView for the row at
                        // position 0, or position 1 when any adapter section has viewType 32. When
                        // that row is not laid out, the list scrolls up 200 pixels instead. Either
                        // way the key is reported as handled.
                        if (
                            loopVh is FirstRecommendVH ||
                            loopVh is FocusPictureHeaderVH ||
                            loopVh is VipHeaderVH
                        ) {
                            val section = (recyclerView.adapter as? MainOtherRvAdapter)?.contents
                                ?.find { it.viewType == 32 }
                            val exist = section != null
                            var firstChildView = recyclerView.layoutManager?.findViewByPosition(0) as? ViewGroup
                            if (exist) {
                                firstChildView = recyclerView.layoutManager?.findViewByPosition(1) as? ViewGroup
                            }
                            if (firstChildView != null) {
                                findFirstView(
                                    firstChildView,
                                    recyclerView
                                )
                            } else {
                                recyclerView.smoothScrollBy(0, -200)
                            }
                            return 1
                        } else if (
                            loopVh is SubContentVerticalHotVH ||
                            loopVh is SubContentVerticalMoreVH ||
                            loopVh is SubContentLandscapeHotVH ||
                            loopVh is SeeEverydayVH ||
                            loopVh is SubContentLandscapeMoreVH ||
                            loopVh is TextVH ||
                            loopVh is TextForRecommendVH ||
                            loopVh is UpperV2VH ||
                            loopVh is SubContentVH ||
                            loopVh is SubContentLandscapeBangumiVH ||
                            loopVh is SubContentVerticalBangumiVH ||
                            loopVh is SubContentHorizontalVH ||
                            loopVh is RecommendMoreVH ||
                            loopVh is SubContentBangumiMoreVH ||
                            loopVh is HistoryItemHolder
                        ) {
                            // The target is resolved in this order: a history holder's next upward
                            // item; the next upward item of a history holder that is the first
                            // child of a SubContentVH's nested list; the outer row view at lopPos;
                            // and finally FocusFinder's upward search from the current focus
                            // across the whole list.
                            if (loopVh is HistoryItemHolder) {
                                upView = loopVh.getNextItemView(View.FOCUS_UP)
                            } else {
                                val subContentVH = loopVh as? SubContentVH
                                val subRv = subContentVH?.mRecommendRv
                                val historyItemView = subRv?.getChildAt(0)
                                val subVh2 =
                                    if (historyItemView != null) subRv?.findContainingViewHolder(
                                        historyItemView
                                    ) else null
                                if (subVh2 is HistoryItemHolder) {
                                    upView = subVh2.getNextItemView(View.FOCUS_UP)
                                } else {
                                    upView = recyclerView.layoutManager?.findViewByPosition(lopPos)
                                }
                            }

                            if (upView == null) {
                                upView = FocusFinder.getInstance()
                                    .findNextFocus(recyclerView, focused, View.FOCUS_UP)
                            }
                            // SubContentVH targets are unwrapped: if the target's parent is
                            // timeline_layout, the grandparent is taken as the timeline list. When
                            // the target is an up_item that is that list's first attached child
                            // but not adapter position 0, focus goes to a middle child instead.
                            // Example: 7 attached children give index 7 / 2 - 1 = 2, while 3 or
                            // fewer children give 0 or less and the first child is kept.
                            if (loopVh is SubContentVH) {
                                var timelyRv = upView?.parent as? View
                                if (timelyRv?.id == R.id.timeline_layout) {
                                    timelyRv = timelyRv?.parent as? View
                                }
                                if (upView != null && upView.id == R.id.up_item) {
                                    if (timelyRv is RecyclerView) {
                                        val upChildView = timelyRv.getChildAt(0)
                                        if (upView == upChildView) {
                                            val childIndex = timelyRv.getChildAdapterPosition(
                                                upView
                                            )
                                            if (childIndex != 0) {
                                                val gap = timelyRv.childCount / 2 - 1
                                                if (gap > 0) {
                                                    upView = timelyRv.getChildAt(gap)
                                                }
                                            }
                                        }
                                    }
                                }
                                // Focus is requested whether or not the timeline list was found. A
                                // found list ends handling here, and its centre distance is
                                // written to the log.
                                upView?.requestFocus()
                                if (timelyRv != null) {
                                    val downOffset = timelyRv.bottom - timelyRv.height / 2
                                    val centerOffset = recyclerView.height / 2 - downOffset

                                    BLog.i(
                                        "TvRecyclerView.MAIN",
                                        "upOffset : $centerOffset"
                                    )
                                    return 1
                                }
                            }
                            // The focus request for this target is made inside the log message
                            // template, so the view gains focus only because the message is built.
                            // Moving or removing this BLog call would stop focus from moving.
                            if (upView != null) {
                                val downOffset =
                                    upView.bottom - upView.height / 2
                                val centerOffset = recyclerView.height / 2 - downOffset
                                BLog.i(
                                    "TvRecyclerView.MAIN",
                                    "upOffset : $centerOffset ${upView.requestFocus()}"
                                )
                                return 1
                            }
                        } else if (
                            loopVh is TopicContentV2VH ||
                            loopVh is TopicLoopContainerVH
                        ) {
                            // Topic rows take the holder's own focus view, or the item view for
                            // loop containers. Each is then measured with
                            // TvUtils.getViewPositionOnScreen, and index 1 of the list's result is
                            // subtracted from index 1 of the target's to give topicOffsetY.
                            // upOffset is half the list height minus the target's centre. Example:
                            // list 1000, offset 300 and height 200 give 500 - (300 + 200 - 100) =
                            // 100.
                            val loopView = if (loopVh is TopicContentV2VH) {
                                loopVh.requestFocusView()
                            } else {
                                loopVh.itemView
                            }
                            upView = loopView
                            val loopViewPosition =
                                TvUtils.getViewPositionOnScreen(loopView)
                            val recyclerViewPosition = TvUtils.getViewPositionOnScreen(
                                recyclerView
                            )
                            val topicOffsetY = loopViewPosition[1] - recyclerViewPosition[1]

                            //一屏幕的中心
                            val upOffset = (recyclerView.height / 2) - (topicOffsetY + (loopView.height) - (loopView.height / 2))
                            // As with the content rows above, requestFocus runs inside the log
                            // template, so this log line is what moves focus.
                            BLog.i(
                                "TvRecyclerView.MAIN",
                                ("upOffset : $upOffset ${loopView.requestFocus()}")
                            )

                            return 1
                        } else if (loopVh is TitleAutoPlayVH) {
                            val loopView = loopVh.requestFocusView()
                            upView = loopView
                            val loopViewPosition = TvUtils.getViewPositionOnScreen(loopView)
                            val recyclerViewPosition = TvUtils.getViewPositionOnScreen(
                                recyclerView
                            )
                            val topicOffsetY = loopViewPosition[1] - recyclerViewPosition[1]

                            //一屏幕的中心
                            val upOffset = (recyclerView.height / 2) - (topicOffsetY + (loopView.height) - (loopView.height / 2))
                            // Same measurement and template-driven focus request as the topic
                            // branch, using the holder's requestFocusView as the target.
                            BLog.i(
                                "TvRecyclerView.MAIN",
                                ("upOffset : $upOffset ${loopView.requestFocus()}")
                            )

                            return 1
                        } else if (
                            loopVh is ThreeCardContentVH ||
                            loopVh is CardContentVH
                        ) {
                            // Card rows focus the whole item view, which a RecyclerView holder
                            // always has, so this branch always returns 1.
                            upView = loopVh.itemView
                            if (upView != null) {
                                upView.requestFocus()
                                return 1
                            }
                        } else {
                            BLog.i("TvRecyclerView.MAIN", "upView is : $upView")
                            // Any holder type not listed above is passed over by stepping back one
                            // more position.
                            lopPos -= 1
                            continue
                        }

                        BLog.i("TvRecyclerView.MAIN", "upView is : $upView")
                    }
                    // After the probes fail, the list scrolls up 200 pixels only while the shared
                    // TvRecyclerView.scrollState is idle, so key events arriving mid-scroll do not
                    // start further scrolls. The key is consumed in both cases.
                    if (TvRecyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) {
                        recyclerView.smoothScrollBy(0, -200)
                    } else {
                        BLog.i("TvRecyclerView.MAIN", "TV is scrolling , skip")
                    }
                    return 1
                }
            }

            // DOWN releases on the recommend header are handled first. Tag "1" declines at once.
            // Tags "8", "13" and "17" re-centre the header's anchor image when the focused child
            // is one of their listed lower views, and then decline with 2.
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                if ((focused.id == R.id.main_recommend_header) && event.action == KeyEvent.ACTION_UP && focused.tag == "1") {
                    return 2
                }
                if ((focused.id == R.id.main_recommend_header) && event.action == KeyEvent.ACTION_UP && focused.tag == "8") {
                    val vp =
                        focused as? ViewGroup
                    val child = vp?.focusedChild
                    if (child?.id == R.id.image_layout4
                        || child?.id == R.id.image_layout5
                        || child?.id == R.id.image_layout6
                        || child?.id == R.id.image_layout3
                    ) {
                        val image4 =
                            focused.findViewById<View>(R.id.image_layout4)
                        if (image4 != null) {
                            val top = image4.top
                            val parent =
                                (image4.parent as? View)?.top ?: 0
                            // bottom is the scroll distance that puts image_layout4's centre at
                            // the list's centre. Example: top 300, parent top 100, height 200 and
                            // list height 1080 give 300 + 100 + 100 - 540 = -40, a 40-pixel upward
                            // scroll.
                            val bottom =
                                top + parent + image4.height / 2 - recyclerView.height / 2
                            smoothScrollBy(recyclerView, 0, bottom)
                        }
                    }
                    return 2

                }
                if ((focused.id == R.id.main_recommend_header) && event.action == KeyEvent.ACTION_UP && focused.tag == "13") {
                    val vp =
                        focused as? ViewGroup
                    val child = vp?.focusedChild
                    if (child?.id == R.id.image_layout2
                        || child?.id == R.id.image_layout3
                        || child?.id == R.id.image_layout4
                        || child?.id == R.id.image_layout5
                    ) {
                        val image4 =
                            focused.findViewById<View>(R.id.image_layout4)
                        if (image4 != null) {
                            val top = image4.top
                            val parent =
                                (image4.parent as? View)?.top ?: 0
                            val bottom =
                                top + parent + image4.height / 2 - recyclerView.height / 2
                            smoothScrollBy(recyclerView, 0, bottom)
                        }

                    }

                    return 2
                }
                if ((focused.id == R.id.main_recommend_header) && event.action == KeyEvent.ACTION_UP && focused.tag == "17") {
                    val vp =
                        focused as? ViewGroup
                    var child = vp?.focusedChild
                    // Tag "17" children may be wrapped in layout_fixture, so the wrapper's focused
                    // child is used and the id check sees the actual game or image view.
                    // image_layout3, not image_layout4, is the centring anchor for this tag.
                    if (child?.id == R.id.layout_fixture) {
                        child = (child as? ViewGroup)?.focusedChild
                    }
                    if (child?.id == R.id.game_3
                        || child?.id == R.id.game_more
                        || child?.id == R.id.image_layout3
                        || child?.id == R.id.image_layout4
                    ) {
                        val image4 = focused.findViewById<View>(R.id.image_layout3)
                        if (image4 != null) {
                            val top = image4.top
                            val parent = (image4.parent as? View)?.top ?: 0
                            val bottom =
                                top + parent + image4.height / 2 - recyclerView.height / 2
                            smoothScrollBy(recyclerView, 0, bottom)
                        }
                    }
                    return 2
                }
                // ACTION_DOWN starts with header rules keyed on the header's tag and its focused
                // child. Each rule either returns 2, re-centres and returns 2, or falls through to
                // the general search. For tags not listed, the view at outer position 2 is preset
                // as downView, which skips the holder-based search further down.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    var downView: View? = null
                    if (focused.id == R.id.main_recommend_header) {
                        val vp =
                            focused as? ViewGroup
                        var child = vp?.focusedChild
                        // Tag "1": its lower images (3 to 6) fall through to the general search.
                        // For other children, history_layout is first unwrapped two levels when
                        // its focused child has children. The header then re-centres on
                        // image_layout4 if the resulting child is one of the listed views, and
                        // always returns 2.
                        if (focused.tag == "1") {
                            if (child?.id == R.id.image_layout3
                                || child?.id == R.id.image_layout4
                                || child?.id == R.id.image_layout5
                                || child?.id == R.id.image_layout6
                            ) {
                            } else {
                                val vp2 =
                                    child as? ViewGroup
                                val child2 =
                                    vp2?.focusedChild
                                val vp3 =
                                    child2 as? ViewGroup
                                if (child?.id == R.id.history_layout && (vp3?.childCount ?: 0) > 0) {
                                    child =
                                        (child as? ViewGroup)?.focusedChild
                                    val vp2_1 =
                                        child as? ViewGroup
                                    child = vp2_1?.focusedChild
                                }

                                val image4 =
                                    focused.findViewById<View>(R.id.image_layout4)
                                if ((child?.id == R.id.history_layout)
                                    || (child?.id == R.id.image_layout5)
                                    || (child?.id == R.id.image_layout4)
                                    || (child?.id == R.id.image_layout3)
                                ) {
                                    val top = image4.top
                                    val parent =
                                        (image4.parent as? View)?.top ?: 0
                                    val bottom =
                                        top + parent + image4.height / 2 - recyclerView.height / 2
                                    smoothScrollBy(recyclerView, 0, bottom)
                                }
                                return 2
                            }
                        } else if (focused.tag == "3") {
                            // Tag "3": a focused image_layout1 or image_layout2 scrolls to centre
                            // image_layout3, which is found through the child's grandparent, and
                            // returns 2. Other children fall through.
                            if ((child?.id == R.id.image_layout1 || child?.id == R.id.image_layout2)) {
                                val parent = child?.parent
                                val parent2 =
                                    parent?.parent as? ViewGroup
                                val image3 =
                                    parent2?.findViewById<View>(R.id.image_layout3)
                                if (image3 != null) {
                                    val top = image3.top
                                    val parent3 =
                                        (image3.parent as? View)?.top ?: 0
                                    val bottom =
                                        top + parent3 + image3.height / 2 - recyclerView.height / 2
                                    smoothScrollBy(recyclerView, 0, bottom)
                                }
                                return 2
                            }
                        } else if (focused.tag == "2") {
                            // Tag "2": image_layout2 and image_layout4 decline. image_layout1, 3
                            // and 5 run the onScroll hook and fall through, and any other child
                            // also falls through.
                            if (child?.id == R.id.image_layout2
                                || child?.id == R.id.image_layout4
                            ) {
                                return 2
                            } else if (child?.id == R.id.image_layout1
                                || child?.id == R.id.image_layout3
                                || child?.id == R.id.image_layout5
                            ) {
                                onScroll()
                            }
                        } else if (focused.tag == "8") {
                            // Tags "8", "13" and "17" let only their listed lower views fall
                            // through to the general search; any other child declines with 2. Tag
                            // "18" always falls through.
                            if (child?.id == R.id.image_layout4
                                || child?.id == R.id.image_layout5
                                || child?.id == R.id.image_layout6
                                || child?.id == R.id.image_layout3
                            ) {
                            } else {
                                return 2
                            }
                        } else if (focused.tag == "13") {
                            if (child?.id == R.id.image_layout2
                                || child?.id == R.id.image_layout3
                                || child?.id == R.id.image_layout4
                                || child?.id == R.id.image_layout5
                            ) {
                            } else {
                                return 2
                            }
                        } else if (focused.tag == "17") {
                            val vp =
                                focused as? ViewGroup
                            var child = vp?.focusedChild
                            if (child?.id == R.id.layout_fixture) {
                                child = (child as? ViewGroup)?.focusedChild
                            }
                            if (child?.id == R.id.game_more
                                || child?.id == R.id.image_layout3
                                || child?.id == R.id.image_layout4
                            ) {
                            } else {
                                return 2
                            }
                        } else if (focused.tag == "18") {
                        } else {
                            val canScroll =
                                recyclerView.layoutManager?.findViewByPosition(2)
                            downView = canScroll
                        }
                    }
                    // Same nested-list handoff as for UP, with isBottom in place of isStart. A
                    // nested result of 1 is final, and a nested list that keeps vertical moves is
                    // only passed over when it is at its end.
                    val subContentRecyclerView = focused?.findSubContentRecyclerView()
                    var allowDispatch = true
                    var subConsume = false
                    if (subContentRecyclerView != null) {
                        allowDispatch = subContentRecyclerView.allowDispatch
                        if (!allowDispatch) {
                            subConsume = subContentRecyclerView.isBottom() //尾部的时候可以再次往下滚动
                        }
                        val subInterceptListener =
                            subContentRecyclerView.getOnInterceptListener()
                        val consume = subInterceptListener?.onIntercept(
                            event,
                            subContentRecyclerView,
                            subContentRecyclerView.findFocus()
                        ) == 1
                        if (consume) {
                            // When the nested focus is follow_button, the outer list first scrolls
                            // 200 pixels if the row's bottom is within 100 pixels of the list's
                            // bottom. It then scrolls by the distance from the row's centre to the
                            // list's centre, and both scrolls are issued back to back.
                            if (focused.findFocus()?.id == R.id.follow_button) {
                                if (recyclerView.height - focused.bottom < 100) {
                                    recyclerView.smoothScrollBy(0, 200)
                                }
                                recyclerView.smoothScrollBy(
                                    0,
                                    (focused.top + focused.height / 2) - recyclerView.height / 2
                                )
                            }
                            return 1
                        }
                    }
                    // The outer search runs only if the nested list lets go; otherwise DOWN
                    // returns 2. A downView preset by the header rules skips the holder search
                    // and, unless subConsume is set, reaches the final return 1 without a shake.
                    if (allowDispatch || subConsume) {
                        if (downView == null) {
                            // Forward steps mirror the UP table, using isBottom and endDiff: 6, 4
                            // or 3 for grid-like rows, and one position for More, nested, topic
                            // and child-lock rows, which a focused history item can block.
                            // SubContentVerticalBangumiVH steps 5 or 6 depending on twoSpan, and
                            // SubContentLandscapeBangumiVH steps 4. Example: a CardContentVH at
                            // position 8 whose section is not at the bottom starts at 12.
                            val itemHolder = recyclerView.findViewHolderForAdapterPosition(lopPos)
                            if (
                                itemHolder is SubContentVerticalHotVH ||
                                itemHolder is TextVH ||
                                itemHolder is TextForRecommendVH ||
                                itemHolder is UpperV2VH
                            ) {

                                (focused.tag as? NewSection)?.apply {
                                    lopPos += if (!isBottom()) {
                                        6
                                    } else {
                                        endDiff
                                    }
                                }
                            } else if (
                                itemHolder is SubContentLandscapeHotVH ||
                                itemHolder is SeeEverydayVH ||
                                itemHolder is SubContentHorizontalVH ||
                                itemHolder is HistoryItemHolder
                            ) {
                                focused.tag?.let { tag ->
                                    if (tag is NewSection) {
                                        val historyItemHolderIsLast =
                                            (itemHolder as? HistoryItemHolder)?.isLastViewFocused(
                                                View.FOCUS_DOWN
                                            ).orTrue()
                                        if (historyItemHolderIsLast) {
                                            lopPos += if (tag.isBottom()) {
                                                tag.endDiff
                                            } else {
                                                4
                                            }
                                        }
                                    }
                                }
                            } else if (
                                itemHolder is SubContentVerticalMoreVH ||
                                itemHolder is SubContentLandscapeMoreVH ||
                                itemHolder is RecommendMoreVH ||
                                itemHolder is SubContentBangumiMoreVH ||
                                itemHolder is SubContentVH ||
                                itemHolder is TopicContentV2VH ||
                                itemHolder is TopicLoopContainerVH ||
                                itemHolder is TitleAutoPlayVH ||
                                itemHolder is ChildLockViewHolder
                            ) {
                                val subFocus = focused.findFocus()
                                val subRv =
                                    (itemHolder as? SubContentVH)?.mRecommendRv?.takeIf { subFocus != null }
                                val historyItemHolder =
                                    if (subFocus != null) subRv?.findContainingViewHolder(
                                        subFocus
                                    ) else null
                                val historyItemHolderIsLast =
                                    (historyItemHolder as? HistoryItemHolder)?.isLastViewFocused(
                                        View.FOCUS_DOWN
                                    ).orTrue()
                                if (historyItemHolderIsLast) {
                                    lopPos += 1
                                }
                            } else if (
                                itemHolder is SubContentVerticalBangumiVH
                            ) {
                                val count = if (itemHolder.twoSpan) 5 else 6
                                lopPos += count
                            } else if (
                                itemHolder is SubContentLandscapeBangumiVH
                            ) {
                                lopPos += 4
                            } else if (
                                itemHolder is ThreeCardContentVH
                            ) {
                                focused.tag?.let { tag ->
                                    if (tag is NewSection) {
                                        lopPos += if (tag.isBottom()) {
                                            tag.endDiff
                                        } else {
                                            3
                                        }
                                    }
                                }
                            } else if (
                                itemHolder is CardContentVH
                            ) {
                                focused.tag?.let { tag ->
                                    if (tag is NewSection) {
                                        lopPos += if (tag.isBottom()) {
                                            tag.endDiff
                                        } else {
                                            4
                                        }
                                    }
                                }
                            }

                            var count = 0
                            // Unlike the upward loop, there is no bounds check: probing past the
                            // last item makes findViewHolderForAdapterPosition return null, which
                            // ends the loop.
                            while ((++count) <= 3) { //最多查找3个  或者 已经是最后一个
                                val loopVh = recyclerView.findViewHolderForAdapterPosition(lopPos)
                                if (loopVh == null) {
                                    BLog.i("TvRecyclerView.MAIN", "find NULL :lopPos $lopPos")
                                    break
                                }

                                if (loopVh is TitleTextVH) {
                                    lopPos += 1
                                    continue
                                }

                                if (
                                    loopVh is SubContentVerticalHotVH ||
                                    loopVh is SubContentVerticalMoreVH ||
                                    loopVh is SubContentLandscapeHotVH ||
                                    loopVh is SeeEverydayVH ||
                                    loopVh is SubContentLandscapeMoreVH ||
                                    loopVh is TextVH ||
                                    loopVh is TextForRecommendVH ||
                                    loopVh is UpperV2VH ||
                                    loopVh is SubContentVH ||
                                    loopVh is SubContentVerticalBangumiVH ||
                                    loopVh is SubContentLandscapeBangumiVH ||
                                    loopVh is SubContentHorizontalVH ||
                                    loopVh is RecommendMoreVH ||
                                    loopVh is SubContentBangumiMoreVH ||
                                    loopVh is HistoryItemHolder
                                ) {
                                    // Target resolution mirrors UP. A history holder gives its
                                    // next downward item, and a SubContentVH whose first nested
                                    // child is a history holder defers to that holder. Otherwise
                                    // the outer row at lopPos is used, and FocusFinder searches
                                    // downward from the current focus as a last resort.
                                    if (loopVh is HistoryItemHolder) {
                                        var stickHistoryVh =
                                            loopVh.getNextItemView(View.FOCUS_DOWN)
                                        downView = stickHistoryVh
                                    } else {
                                        val subContentVH = loopVh as? SubContentVH
                                        val subRv = subContentVH?.mRecommendRv
                                        val subItemView = subRv?.getChildAt(0)
                                        val subVh2 =
                                            if (subItemView != null) subRv?.findContainingViewHolder(
                                                subItemView
                                            ) else null
                                        if (subVh2 is HistoryItemHolder) {
                                            downView = subVh2.getNextItemView(View.FOCUS_DOWN)
                                        } else {
                                            downView = recyclerView.layoutManager?.findViewByPosition(lopPos)
                                        }
                                    }
                                    if (downView == null) {
                                        downView =
                                            FocusFinder.getInstance().findNextFocus(
                                                recyclerView,
                                                focused,
                                                View.FOCUS_DOWN
                                            )
                                    }
                                    BLog.i(
                                        "TvRecyclerView.MAIN",
                                        "downView Find : $downView :count $count"
                                    )
                                    // A target that is itself a RecyclerView receives focus as a
                                    // whole. When it has a completely visible child the key is
                                    // done here; otherwise the generic handling below runs on the
                                    // same view.
                                    if (downView is RecyclerView) {
                                        downView.requestFocus()
                                        val completeVisiblePosition =
                                            ViewUtils.findFirstCompletelyVisible(
                                                downView
                                            )
                                        if (completeVisiblePosition != null) {
                                            val downOffset =
                                                downView.top + (downView.height / 2)
                                            val centerOffset =
                                                downOffset - recyclerView.height / 2
                                            BLog.i(
                                                "TvRecyclerView.MAIN",
                                                ("downOffset1 : $centerOffset")
                                            )
                                            return 1
                                        }
                                    }
                                    if (downView != null) {
                                        val downOffset =
                                            downView.top + downView.height / 2
                                        val centerOffset = downOffset - recyclerView.height / 2
                                        BLog.i(
                                            "TvRecyclerView.MAIN",
                                            ("downOffset2 : $centerOffset ${downView.requestFocus()}")
                                        )
                                        // If the chosen view is the one already holding focus,
                                        // focus cannot move, so that view is shaken. Every
                                        // vertical shake in this file passes true, while
                                        // horizontal shakes pass false.
                                        if (downView == focusedView2) {
                                            ViewShakable.get().shake(downView, true)
                                        }
                                        return 1
                                    }
                                } else if (
                                    loopVh is TopicContentV2VH ||
                                    loopVh is TopicLoopContainerVH
                                ) {
                                    // The topic target is measured the same way as in the UP
                                    // branch, and its focus request again runs inside the log
                                    // template.
                                    downView = if (loopVh is TopicContentV2VH) {
                                        loopVh.requestFocusView()
                                    } else {
                                        loopVh.itemView
                                    }
                                    if (downView != null) {
                                        val loopViewPosition =
                                            TvUtils.getViewPositionOnScreen(downView)
                                        val recyclerViewPosition =
                                            TvUtils.getViewPositionOnScreen(
                                                recyclerView
                                            )
                                        val topicOffsetY = loopViewPosition[1] - recyclerViewPosition[1]
                                        //一屏幕的中心
                                        val downOffset = topicOffsetY + downView.height / 2 - recyclerView.height / 2
                                        BLog.i(
                                            "TvRecyclerView.MAIN",
                                            ("downOffset3 : $downOffset ${downView.requestFocus()}")
                                        )
                                        if (downView == focusedView2) {
                                            ViewShakable.get().shake(downView, true)
                                        }
                                        return 1
                                    }
                                } else if (loopVh is TailVH) {
                                    // Tail rows focus the outer row view at lopPos. A missing view
                                    // simply skips the request, and the key is still consumed.
                                    val downView = recyclerView.layoutManager?.findViewByPosition(lopPos)
                                    downView?.requestFocus()
                                    if (downView == focusedView2) {
                                        ViewShakable.get().shake(downView, true)
                                    }
                                    return 1
                                } else if (loopVh is MultiTailVH) {
                                    val downView = loopVh.requestFocusView()
                                    downView.requestFocus()
                                    if (downView == focusedView2) {
                                        ViewShakable.get().shake(downView, true)
                                    }
                                    return 1
                                } else if (loopVh is TitleAutoPlayVH) {
                                    val downView = loopVh.requestFocusView()
                                    downView.requestFocus()
                                    if (downView == focusedView2) {
                                        ViewShakable.get().shake(downView, true)
                                    }
                                    return 1
                                } else if (
                                    loopVh is ThreeCardContentVH ||
                                    loopVh is CardContentVH
                                ) {
                                    downView = loopVh.itemView
                                    if (downView != null) {
                                        downView.requestFocus()
                                        return 1
                                    }
                                } else {
                                    // Unrecognised holders advance one position. Unlike the UP
                                    // loop there is no continue here, so the pass also logs the
                                    // current downView before the next probe.
                                    lopPos += 1
                                }
                                BLog.i("TvRecyclerView.MAIN", "downView is : $downView")
                            }

                            // Reached only when the probe loop ends without returning; if the
                            // starting row is a VipHeaderVH, the list then scrolls down 200
                            // pixels.
                            if (itemHolder is VipHeaderVH) {
                                recyclerView.smoothScrollBy(0, 200)
                                BLog.i("TvRecyclerView.MAIN", "smoothScrollBy(0, 200)...")
                            }
                        }
                        // A nested list at its end that did not allow dispatch still consumes the
                        // key here once the outer search has not returned.
                        if (subConsume) {
                            val subFocus = focused.findFocus()
                            subFocus?.let {
                                val downOffset =
                                    (focused.top + subFocus.top) - (subFocus.height / 2) - recyclerView.height / 2
                            }
                            return 1
                        }

                        // Last resort: the focused row's centre distance is logged and, when no
                        // target was found, the focused row shakes. The key is consumed either
                        // way.
                        val downOffset = (focused.top + (focused.height / 2))
                        val centerOffset = downOffset - recyclerView.height / 2
                        BLog.i("TvRecyclerView.MAIN", "downOffset - null : $centerOffset")
                        if (downView == null) {
                            ViewShakable.get().shake(focused, true)
                        }
                        return 1
                    }
                    return 2
                }
            }

            // Horizontal keys never move focus themselves; they only detect edges and shake.
            // Section-tagged rows shake and consume the key at the left edge reported by
            // NewSection.isLeft. Bangumi rows always consume LEFT, FocusPictureHeaderVH shakes but
            // still returns 2, and tail rows do nothing.
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val itemHolder = recyclerView.findViewHolderForAdapterPosition(lopPos)
                    if (
                        itemHolder is SubContentVerticalHotVH ||
                        itemHolder is TextVH ||
                        itemHolder is TextForRecommendVH ||
                        itemHolder is UpperV2VH ||
                        itemHolder is ThreeCardContentVH ||
                        itemHolder is CardContentVH
                    ) {
                        val tag = focused.tag as? NewSection
                        if (tag?.isLeft() == true) {
                            ViewShakable.get().shake(focused, false)
                            return 1
                        }
                    } else if (
                        itemHolder is SubContentLandscapeHotVH ||
                        itemHolder is SeeEverydayVH ||
                        itemHolder is SubContentHorizontalVH ||
                        itemHolder is HistoryItemHolder
                    ) {
                        focused.tag?.let { tag ->
                            if (tag is NewSection) {
                                if (tag.isLeft()) {
                                    ViewShakable.get().shake(focused, false)
                                    return 1
                                }
                            }
                        }
                    } else if (itemHolder is SubContentLandscapeBangumiVH ||
                        itemHolder is SubContentVerticalBangumiVH
                    ) {
                        return 1
                    } else if (itemHolder is FocusPictureHeaderVH) {
                        ViewShakable.get().shake(focused, false)
                    } else if (
                        itemHolder is MultiTailVH ||
                        itemHolder is TailVH
                    ) {
                    } else if (itemHolder is SubContentVH) {
                        // For SubContentVH, the nested list's LayoutManager is asked through
                        // onInterceptFocusSearch for the next view to the left of the focused
                        // nested item. Getting the same item back marks it as the edge, so it
                        // shakes. Either way the result is 2.
                        val current =
                            itemHolder.mRecommendRv.findContainingViewHolder(focusedView2)
                        val child = current?.itemView
                        val focus = if (child == null) {
                            null
                        } else {
                            itemHolder.mRecommendRv.layoutManager?.onInterceptFocusSearch(
                                child,
                                View.FOCUS_LEFT
                            )
                        }

                        if (focus === child) {
                            ViewShakable.get().shake(child, false)
                        }

                    } else {
                        (itemHolder?.itemView as? ViewGroup)?.run {
                            // Other rows use FocusFinder inside the row's own item view, so a
                            // neighbour outside the row counts as no neighbour, and the innermost
                            // focused view shakes.
                            val subNext = FocusFinder.getInstance()
                                .findNextFocus(this, focusedView2, View.FOCUS_LEFT)

                            if (subNext == null || subNext === focusedView2) {
                                ViewShakable.get().shake(focusedView2, false)
                            }
                        }
                    }
                    // Every LEFT press that is not consumed above returns 2.
                    return 2
                }
            }

            // RIGHT follows LEFT with these differences. Card rows are checked with isRight
            // alongside the landscape group, and the More rows always shake and consume the key.
            // TopicContentV2VH shakes and consumes when its section size is 1, and otherwise
            // searches within its own item. TopicLoopContainerVH declines at once without any edge
            // check.
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val itemHolder = recyclerView.findViewHolderForAdapterPosition(lopPos)
                    if (
                        itemHolder is SubContentVerticalHotVH ||
                        itemHolder is TextVH ||
                        itemHolder is TextForRecommendVH ||
                        itemHolder is UpperV2VH
                    ) {
                        val tag = focused.tag as? NewSection
                        if (tag?.isRight() == true) {
                            ViewShakable.get().shake(focused, false)
                            return 1
                        }
                    } else if (
                        itemHolder is SubContentLandscapeHotVH ||
                        itemHolder is SeeEverydayVH ||
                        itemHolder is SubContentHorizontalVH ||
                        itemHolder is HistoryItemHolder ||
                        itemHolder is ThreeCardContentVH ||
                        itemHolder is CardContentVH
                    ) {
                        val tag = focused.tag as? NewSection
                        if (tag?.isRight() == true) {
                            ViewShakable.get().shake(focused, false)
                            return 1
                        }
                    } else if (itemHolder is SubContentVerticalMoreVH ||
                        itemHolder is SubContentLandscapeMoreVH ||
                        itemHolder is RecommendMoreVH ||
                        itemHolder is SubContentBangumiMoreVH
                    ) {
                        ViewShakable.get().shake(focused, false)
                        return 1
                    } else if (itemHolder is TopicContentV2VH) {
                        if ((focused.tag as? NewSection)?.size == 1) {
                            ViewShakable.get().shake(focusedView2, false)
                            return 1
                        }
                        (itemHolder.itemView as? ViewGroup)?.run {
                            val subNext = FocusFinder.getInstance()
                                .findNextFocus(this, focusedView2, View.FOCUS_RIGHT)

                            if (subNext == null || subNext === focusedView2) {
                                ViewShakable.get().shake(focusedView2, false)
                            }
                        }
                    } else if (itemHolder is TopicLoopContainerVH) {
                        return 2
                    } else if (itemHolder is FocusPictureHeaderVH) {
                        ViewShakable.get().shake(focused, false)
                    } else if (itemHolder is MultiTailVH ||
                        itemHolder is TailVH
                    ) {
                    } else if (itemHolder is SubContentVH) {
                        val current =
                            itemHolder.mRecommendRv.findContainingViewHolder(focusedView2)
                        val child = current?.itemView
                        val focus = if (child == null) {
                            null
                        } else {
                            itemHolder.mRecommendRv.layoutManager?.onInterceptFocusSearch(
                                child,
                                View.FOCUS_RIGHT
                            )
                        }

                        if (focus === child) {
                            ViewShakable.get().shake(child, false)
                        }

                    } else {
                        (itemHolder?.itemView as? ViewGroup)?.run {
                            val subNext = FocusFinder.getInstance()
                                .findNextFocus(this, focusedView2, View.FOCUS_RIGHT)

                            if (subNext == null || subNext === focusedView2) {
                                ViewShakable.get().shake(focusedView2, false)
                            }
                        }
                    }
                    return 2
                }
            }
        }
        // Reached by ACTION_UP events for all four D-pad keys, apart from the DOWN header releases
        // handled above, and by every other key code. All of these are reported as consumed.
        return 1
    }

    /**
     * Called when the upward step lands before position 0; the bridge decides how the list returns
     * to its top.
     */
    private fun go2Top(rv: RecyclerView) {
        mBridge.go2Top(rv)
    }

    /**
     * Evaluated on every access, so it always reflects the current value of
     * GlobalRecycledViewPool.disableFocusSync.
     */
    private val isDowngrade: Boolean
        get() = GlobalRecycledViewPool.disableFocusSync
}
