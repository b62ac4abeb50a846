/*
 * Routes D-pad key presses in a vertical TvRecyclerView of mixed row holders, deciding where focus
 * goes next and when the focused view shakes instead. onIntercept first passes the key to the
 * listener of a nested sub-content list, if there is one. It then lets SvipHeaderVH or
 * TopChartModuleViewHolder handle the key themselves. Otherwise it works out a target adapter
 * position from the current holder's type and checks up to three positions for a focusable view.
 * Many branches centre the target row and request focus in a posted runnable after the scroll
 * request. Most paths return 1; 2 is returned on paths that make no focus request of their own.
 */
package com.galrator.tv.yst.ui.main.content.svip

import android.app.Activity
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.player.utils.ViewUtils
import com.galrator.tv.yst.ui.main.content.NewSection
import com.galrator.tv.yst.ui.main.content.other.GlobalRecycledViewPool
import com.galrator.tv.yst.ui.main.content.other.VipHeaderVH
import com.galrator.tv.yst.ui.main.content.other.findSubContentRecyclerView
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
import com.galrator.tv.yst.ui.main.content.viewholder.TopicLoopContainerVH
import com.galrator.tv.yst.ui.main.content.viewholder.UpperV2VH
import com.galrator.tv.yst.ui.main.membership.view.ui.holder.TopChartModuleViewHolder
import com.galrator.tv.yst.util.shake.ViewShakable
import com.galrator.tv.yst.widget.BaseViewHolder
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.scrollToPositionCenter
import com.galrator.tv.yst.widget.scrollToPositionCenter2
import com.vallevan.lib.IMain
import com.vallevan.lib.key.focus.search.FocusSearchArgs
import com.vallevan.lib.util.getTopInAncestor
import com.vallevan.lib.util.orFalse
import com.vallevan.tab.R
import com.vallevan.tab.databinding.YsttabRankCoverVipItemLayoutBinding
import tv.danmaku.android.log.BLog

/**
 * Holds no per-event state: every decision is recomputed from the focused view and the holders
 * recyclerView has attached at that moment. The only field is the FocusSearchArgs instance
 * declared at the bottom.
 */
class SVipInterceptListener(val activity: Activity?) : TvRecyclerView.OnInterceptListener {

    private fun isDowngrade(): Boolean = GlobalRecycledViewPool.disableFocusSync

    private fun go2Top(view: RecyclerView) {
        view.scrollToPosition(0)
        (activity as? IMain)?.go2Title()
    }

    // 聚焦头部的第一个入口并将其滚动到列表中间
    private fun findFirstView(group: ViewGroup?, view: TvRecyclerView) {
        // Does nothing when group is null or has no image_layout3 descendant; the caller still
        // returns 1, so focus then stays where it was.
        group?.findViewById<View>(R.id.image_layout3)?.let {
            it.requestFocus()
            // Scrolls by the child's offset so that its centre lands on the list's centre. If
            // getTopInAncestor gives 900, the child is 200 tall and the list is 1000 tall, then dy
            // = 900 + 100 − 500 = 500 px down.
            view.smoothScrollBy(0, it.getTopInAncestor(view) + it.height / 2 - view.height / 2)
        }
    }

    private fun smoothScrollBy(view: TvRecyclerView, dx: Int, dy: Int) {
        onScroll()
        view.smoothScrollBy(dx, dy)
    }

    private fun onScroll() {}

    /**
     * focused must be a direct child of recyclerView, since its position is read with
     * getChildLayoutPosition. That position is the starting point for every row-step calculation
     * below. Only the four D-pad arrow keys are examined; any other key code falls through to the
     * final return of 1.
     */
    override fun onIntercept(
        event: KeyEvent,
        recyclerView: TvRecyclerView,
        focused: View
    ): Int {
        // Used as the adapter position of the current row in every
        // findViewHolderForAdapterPosition call, and as the base that lopPos steps away from.
        val adapterPosition = recyclerView.getChildLayoutPosition(focused)
        // Innermost focused view inside the row. The SubContentVH branches use it to find which
        // inner item of mRecommendRv currently holds focus.
        val findFocus = focused.findFocus()
        when(event.keyCode){
            KeyEvent.KEYCODE_DPAD_UP -> {
                // Only key-down events are handled for up; a key-up skips this block and ends at
                // the final return of 1.
                if (event.action == KeyEvent.ACTION_DOWN) {
                    //找到父控件
                    val findSubContentRecyclerView = focused.findSubContentRecyclerView()
                    // realEnd2 copies the nested list's allowDispatch. useEnd is set only when
                    // dispatch is not allowed but isStart() reports true; either flag lets the
                    // outer search below run.
                    var realEnd2: Boolean
                    var useEnd = false
                    if (findSubContentRecyclerView != null) {
                        realEnd2 = findSubContentRecyclerView.allowDispatch
                        if (!realEnd2) {
                            useEnd = findSubContentRecyclerView.isStart()
                        }
                        // The nested list's own listener sees the key first, with that list's
                        // focused view. A result of 1 from it ends handling here with 1, before
                        // the outer list is searched.
                        if (findSubContentRecyclerView.getOnInterceptListener() != null) {
                            val focus =
                                findSubContentRecyclerView.getOnInterceptListener()?.onIntercept(
                                    event,
                                    findSubContentRecyclerView,
                                    findSubContentRecyclerView.findFocus()
                                )
                            if (focus == 1) {
                                val findFocus2 = findSubContentRecyclerView.findFocus()
                                if (findFocus2 != null && findFocus2.id == R.id.item_layout) {
                                    val offset = recyclerView.height - focused.bottom
                                }
                                return 1
                            }
                        }
                    } else {
                        // With no nested list around the focused view, the outer search always
                        // runs.
                        realEnd2 = true
                    }
                    // The outer search runs when there is no nested list, when the nested list
                    // allows dispatch, or when it is at its start; otherwise 2 is returned at the
                    // else below.
                    if (realEnd2 || useEnd) {
                        // lopPos is the adapter position being examined. It is first moved back
                        // from the current row by a step that depends on the holder type, then
                        // adjusted inside the search loop.
                        var lopPos = adapterPosition
                        val holder = recyclerView.findViewHolderForAdapterPosition(adapterPosition)
                        // The header handles up through its own onKey. Its result is not checked
                        // for this key, so 1 is returned whether or not onKey took the event.
                        if (holder is SvipHeaderVH) {
                            val view = holder.findFocusedView()
                            holder.onKey(view, event.keyCode, event)
                            return 1
                        }
                        // The chart holder may claim the search through onInterceptFocusSearch. If
                        // onFocusSearch then yields a view other than focused, focus moves there.
                        // If it declines or yields focused itself, the code carries on and later
                        // steps back one position for this holder.
                        if (holder is TopChartModuleViewHolder) {
                            if (holder.onInterceptFocusSearch(focused, View.FOCUS_UP, topChartModuleVHFocusSearchArgs)) {
                                // 拦截，手动处理焦点
                                val upView = holder.onFocusSearch(focused, View.FOCUS_UP, topChartModuleVHFocusSearchArgs)
                                if (upView != null && upView != focused) {
                                    upView.requestFocus()
                                    return 1
                                }
                            }
                        }
                        // With a NewSection tag that is not at the top, the step back is 4
                        // positions, so lopPos 12 becomes 8. At the top the step is tag.topDiff
                        // instead.
                        if (holder is SubContentHorizontalVH || holder is TextVH) {
                            val tag = focused.tag as? NewSection
                            if (tag != null) {
                                lopPos =
                                    lopPos - (if (!tag.isTop()) 4 else tag.topDiff)  //多屏的上一屏幕
                            }
                        } else if (holder is SubContentVH || holder is TopicContentV2VH || holder is TopicLoopContainerVH || holder is TopChartModuleViewHolder) {
                            // These holders each occupy one position, so the row above is simply
                            // the previous position.
                            lopPos--
                        } else if (holder is GuessYouLikeVH || holder is PreviewScreeningVH) {
                            val tag = focused.tag as? NewSection
                            if (tag != null) {
                                // Not at the top, the step back is 3 positions (lopPos 20 becomes
                                // 17); at the top, tag.topDiff. Without a tag the step is also 3.
                                lopPos =
                                    lopPos - (if (!tag.isTop()) 3 else tag.topDiff)
                            } else {
                                lopPos -= 3  //多屏的上一屏幕
                            }
                        } else if (holder is SneakPeekVH) {
                            val tag = focused.tag as? NewSection
                            if (tag != null) {
                                // Same scheme as above with a step of 4, whether or not a tag is
                                // present, unless the tag is at the top and supplies topDiff.
                                lopPos =
                                    lopPos - (if (!tag.isTop()) 4 else tag.topDiff)
                            } else {
                                lopPos -= 4  //多屏的上一屏幕
                            }
                        }
                        // upView holds the target once found. findUpView becomes false when a
                        // position has no attached holder. count limits the loop to three
                        // attempts.
                        var upView: View? = null
                        var findUpView = true
                        var count = 0
                        // Each pass costs one attempt, including title skips and unhandled types
                        // that move lopPos back by one. So at most two positions can be passed
                        // over before the loop gives up.
                        while (upView == null && findUpView && ++count <= 3) {
                            // A target before the first position makes the list jump to position 0
                            // and return 2, without any focus request.
                            if (lopPos < 0) {
                                recyclerView.scrollToPosition(0)
                                return 2
                            }
                            val loopVh = recyclerView.findViewHolderForAdapterPosition(lopPos)
                            // No holder is attached for this position, so there is no view to
                            // focus. The loop ends and the scroll fallback after it runs.
                            if (loopVh == null) {
                                BLog.i("TvRecyclerView.MAIN", "find NULL :lopPos $lopPos")
                                findUpView = false
                                continue
                            }
                            //标题UI 跳过
                            if (loopVh is TitleTextVH) {
                                // Title rows take no focus, so the search moves one more position
                                // up and spends another attempt.
                                lopPos = lopPos - 1
                                findUpView = true
                                continue
                            }
                            BLog.i("TvRecyclerView.MAIN", "loopVh is : $loopVh $lopPos")
                            // Reaching the header row sends focus to image_layout3 in the view at
                            // position 0 and centres it. If position 0 has no ViewGroup view,
                            // including when it is not laid out, the list scrolls up 200 px
                            // instead.
                            if (loopVh is VipHeaderVH) {
                                val manager = recyclerView.layoutManager
                                val first = manager?.findViewByPosition(0)
                                if (first is ViewGroup) {
                                    val root = first as? ViewGroup
                                    root?.let {
                                        findFirstView(root, recyclerView)
                                    }
                                } else {
                                    recyclerView.smoothScrollBy(0, -200)
                                }
                                return 1
                            }
                            // For these row types the target is the view laid out at lopPos. If
                            // there is none, FocusFinder's next view upward from focused inside
                            // recyclerView is used.
                            if (loopVh is SubContentVH || loopVh is SubContentHorizontalVH || loopVh is TextVH) {
                                val manager = recyclerView.layoutManager
                                val findViewByPosition = manager?.findViewByPosition(lopPos)
                                upView = findViewByPosition
                                if (upView == null) {
                                    upView =
                                        FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_UP)
                                }
                                // When upView sits inside an inner RecyclerView, either directly
                                // or through a timeline_layout wrapper, parent is moved up to that
                                // inner list.
                                if (loopVh is SubContentVH) {
                                    var parent = upView?.parent as? View
                                    if (parent?.id == R.id.timeline_layout) { // 时间轴区域
                                        parent = parent?.parent as? View
                                    }
                                    if (upView?.id == R.id.up_item && parent is RecyclerView) {
                                        // Applies when the up_item is the inner list's first
                                        // attached child but not its adapter position 0. Focus is
                                        // moved towards the middle of the attached children
                                        // instead of the leftmost one.
                                        if (parent.getChildAt(0) == upView && parent.getChildAdapterPosition(upView!!) != 0) { //特殊情况在左侧显示
                                            //选择中间那个位置
                                            val findCount = parent.childCount / 2 - 1
                                            // With integer division, findCount is childCount / 2 −
                                            // 1: 7 children give index 2, 4 give index 1, and 3 or
                                            // fewer give 0 or less, which keeps upView unchanged.
                                            if (findCount > 0) {
                                                upView = parent.getChildAt(findCount)
                                            }
                                        }
                                    }
                                    // Focus is requested before the parent check. A non-null
                                    // parent only decides that 1 is returned here. With a null
                                    // parent, execution reaches the block below, which requests
                                    // focus on upView again.
                                    upView?.requestFocus()
                                    parent?.let {
                                        val bottom = it.bottom
                                        val upOffset = recyclerView.height / 2 - (bottom - it.height / 2)
                                        BLog.i("TvRecyclerView.MAIN", "upOffset : $upOffset")
                                        return 1
                                    }
                                }
                                upView?.let {
                                    val bottom = it.bottom
                                    val upOffset = recyclerView.height / 2 - (bottom - it.height / 2)
                                    // The focus request runs inside the log message template,
                                    // which Kotlin evaluates before the call, so deleting this log
                                    // line would also delete the focus move. 1 is returned
                                    // whatever requestFocus reports.
                                    BLog.i("TvRecyclerView.MAIN", "upOffset : $upOffset ${it.requestFocus()}")
                                    return 1
                                }
                            } else if (loopVh is TopicContentV2VH) {
                                //找到了，并且是话题
                                BLog.e("TvRecyclerView.viptab", "TopicContentV2VH found (UP), lopPos=$lopPos")
                                // The row is centred first, and the holder is looked up again
                                // inside a posted runnable rather than reusing loopVh, so the
                                // lookup sees the list after the scroll request. The method has
                                // already returned 1 by the time the runnable runs.
                                recyclerView.scrollToPositionCenter(lopPos)
                                recyclerView.post {
                                    val currentVh = recyclerView.findViewHolderForAdapterPosition(lopPos)
                                    val topicHolder = currentVh as? TopicContentV2VH
                                    upView = topicHolder?.requestFocusView()
                                    val result = upView?.requestFocus()
                                    BLog.e("TvRecyclerView.viptab", "TopicContentV2VH (UP) requestFocus success=$result, upView=$upView, lopPos=$lopPos")
                                    // focused.findFocus() is read when the runnable runs. It
                                    // shakes when the holder gave no view, or when the view it
                                    // gave is the one focused still holds.
                                    if (upView == null || upView == focused.findFocus()) {
                                        ViewShakable.get().shake(focused, true)
                                    }
                                }
                                return 1
                            } else if (loopVh is TopicLoopContainerVH || loopVh is GuessYouLikeVH || loopVh is SneakPeekVH || loopVh is PreviewScreeningVH) {
                                BLog.e("TvRecyclerView.viptab", "Loop/GuessYouLike/SneakPeek/PreviewScreening found (UP), lopPos=$lopPos")
                                // For loop containers and grid-style rows, the runnable focuses
                                // the item view laid out at lopPos itself, not a child chosen by
                                // the holder.
                                recyclerView.scrollToPositionCenter(lopPos)
                                recyclerView.post {
                                    upView = recyclerView.layoutManager?.findViewByPosition(lopPos)
                                    val result = upView?.requestFocus()
                                    BLog.e("TvRecyclerView.viptab", "Loop/GuessYouLike/SneakPeek/PreviewScreening (UP) requestFocus success=$result, upView=$upView, lopPos=$lopPos")
                                    if (upView == null || upView == focused.findFocus()) {
                                        ViewShakable.get().shake(focused, true)
                                    }
                                }
                                return 1
                            } else if (loopVh is TopChartModuleViewHolder) {
                                BLog.e("TvRecyclerView.viptab", "TopChartModuleViewHolder found (UP), lopPos=$lopPos")
                                recyclerView.scrollToPositionCenter(lopPos)
                                recyclerView.post {
                                    val currentVh = recyclerView.findViewHolderForAdapterPosition(lopPos)
                                    val topicHolder = currentVh as? TopChartModuleViewHolder
                                    // The chart holder picks its own entry view for a move
                                    // arriving from below. It uses the shared FocusSearchArgs and
                                    // passes no current view.
                                    upView = topicHolder?.getDefaultFocusView(null, View.FOCUS_UP, topChartModuleVHFocusSearchArgs)
                                    val result = upView?.requestFocus()
                                    BLog.e("TvRecyclerView.viptab", "TopChartModuleViewHolder (UP) requestFocus success=$result, upView=$upView, lopPos=$lopPos")
                                    if (upView == null || upView == focused.findFocus()) {
                                        ViewShakable.get().shake(focused, true)
                                    }
                                }
                                return 1
                            } else {
                                // Any other holder type at lopPos is passed over: the search moves
                                // one position up and spends an attempt.
                                lopPos = lopPos - 1
                            }
                            BLog.i("TvRecyclerView.MAIN", "upView is : $upView")
                        }
                        // No target was found within the attempts. The list scrolls up 200 px only
                        // when TvRecyclerView.scrollState is 0; otherwise it just logs, so
                        // repeated presses do not stack scrolls. 1 is returned either way.
                        if (upView == null) {
                            if (TvRecyclerView.scrollState == 0) {
                                recyclerView.smoothScrollBy(0, -200)
                            } else {
                                BLog.i("TvRecyclerView.MAIN", "TV is scrolling , skip")
                            }
                            return 1
                        }
                        if (useEnd) {
                            focused.findFocus()?.let {
                                val top = focused.top + it.top
                                val offsetY = top + it.height / 2 - recyclerView.height / 2
                            }
                            return 1
                        }
                        BLog.i("TvRecyclerView.MAIN", "upOffset - null : ${recyclerView.height / 2 - (focused.bottom - focused.height / 2)}")
                    } else {
                        // The nested list keeps the key and is not at its start, so 2 is returned
                        // without touching focus.
                        return 2
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_DOWN -> {
                var downView: View? = null
                // On the main_recommend_header, down is taken here only when the focused
                // grandchild is image_layout3, 4, 5 or 6. Any other grandchild, or none, returns 2
                // before the event action is even checked, so key-up events get 2 as well.
                if (focused.id == R.id.main_recommend_header) {
                    val group = focused as? ViewGroup
                    val view = group?.focusedChild
                    val childGroup = view as? ViewGroup
                    val focusedChild = childGroup?.focusedChild
                    if (focusedChild?.id != R.id.image_layout3 &&
                            focusedChild?.id != R.id.image_layout4 &&
                            focusedChild?.id != R.id.image_layout5 &&
                            focusedChild?.id != R.id.image_layout6) {
                        return 2
                    }
                }
                if (event.action == KeyEvent.ACTION_DOWN) {
                    //找到父控件
                    val findSubContentRecyclerView = focused.findSubContentRecyclerView()
                    // Same pattern as up: allowDispatch copies the nested list's flag, and
                    // reachBottom is read from isBottom() only when dispatch is blocked.
                    val allowDispatch: Boolean
                    var reachBottom = false
                    if (findSubContentRecyclerView != null) {
                        allowDispatch = findSubContentRecyclerView.allowDispatch
                        if (!allowDispatch) {
                            reachBottom = findSubContentRecyclerView.isBottom()
                        }
                        if (findSubContentRecyclerView.getOnInterceptListener() != null) {
                            val focus =
                                findSubContentRecyclerView.getOnInterceptListener()?.onIntercept(
                                    event,
                                    findSubContentRecyclerView,
                                    findSubContentRecyclerView.findFocus()
                                )
                            if (focus == 1) {
                                val findFocus2 = findSubContentRecyclerView.findFocus()
                                // After the nested listener handles the key, a landing on
                                // follow_button recentres the outer row. Example: list 1000 tall,
                                // row top 700, height 220, bottom 920. Only 80 px remain below, so
                                // it first scrolls 200, then by 700 + 110 − 500 = 310.
                                if (findFocus2 != null && findFocus2.id == R.id.follow_button) {
                                    if (recyclerView.height - focused.bottom < 100) {
                                        recyclerView.smoothScrollBy(0, 200)
                                    }
                                    recyclerView.smoothScrollBy(0, focused.top + focused.height / 2 - recyclerView.height / 2)
                                }
                                return 1
                            }
                        }
                    } else {
                        allowDispatch = true
                    }
                    // The nested list keeps the key and is not at its bottom, so 2 is returned and
                    // the outer list does not move focus.
                    if (!allowDispatch && !reachBottom) {
                        return 2
                    }
                    if (downView == null) {
                        // lopPos starts at the focused row and is moved forward by a step that
                        // depends on the holder type before the search loop.
                        var lopPos = adapterPosition
                        val holder = recyclerView.findViewHolderForAdapterPosition(adapterPosition)
                        // Unlike up, the header's onKey result matters here. When it returns
                        // false, the code falls through and later advances one position, since
                        // SvipHeaderVH is in the single-step group below.
                        if (holder is SvipHeaderVH) {
                            val view = holder.findFocusedView()
                            if (holder.onKey(view, event.keyCode, event)) {
                                return 1
                            }
                        }
                        // With a tag not at the bottom the step is 6 positions, so 30 becomes 36;
                        // at the bottom it is tag.endDiff. TextVH gets no further step in the
                        // chain below.
                        if (holder is TextVH) {
                            val tag = focused.tag as? NewSection
                            if (tag != null) {
                                lopPos = lopPos + (if (!tag.isBottom()) 6 else tag.endDiff)
                            }
                        }
                        // Same interception as on up, in the downward direction. If the holder
                        // declines, this holder later advances one position.
                        if (holder is TopChartModuleViewHolder) {
                            if (holder.onInterceptFocusSearch(focused, View.FOCUS_DOWN, topChartModuleVHFocusSearchArgs)) {
                                // 拦截，手动处理焦点
                                val nextView = holder.onFocusSearch(focused, View.FOCUS_DOWN, topChartModuleVHFocusSearchArgs)
                                if (nextView != null && nextView != focused) {
                                    nextView.requestFocus()
                                    return 1
                                }
                            }
                        }
                        if (holder is SubContentHorizontalVH) {
                            val tag = focused.tag as? NewSection
                            if (tag != null) {
                                // Not at the bottom: step 4 (lopPos 8 becomes 12); at the bottom:
                                // tag.endDiff.
                                lopPos = lopPos + (if (!tag.isBottom()) 4 else tag.endDiff)
                            }
                        } else if (holder is SubContentVH || holder is TopicContentV2VH || holder is SvipHeaderVH || holder is TopicLoopContainerVH || holder is TopChartModuleViewHolder) {
                            // These holders each occupy one position, so the next row is the
                            // following position.
                            lopPos++
                        } else if (holder is GuessYouLikeVH) {
                            // Reads the view type three positions ahead from the adapter's
                            // dataList. Past the end of the list, or with an adapter that is not
                            // SVipTabAdapter, the type is taken as −1.
                            val nextRowPos = adapterPosition + 3
                            val adapter = recyclerView.adapter as? SVipTabAdapter
                            val nextRowType = if (adapter != null && nextRowPos < adapter.dataList.size) {
                                adapter.dataList[nextRowPos].viewType
                            } else -1
                            // If the position three ahead has type 48, the step is three.
                            // Otherwise lopPos becomes the first of the next three positions whose
                            // type is not 48. For example, at 10 with types 48, 48 and something
                            // else at 11 to 13, lopPos becomes 13.
                            if (nextRowType != 48) {
                                // 下一行不完整时，跳到后面第一个不是 48 类型的位置
                                for (offset in 1 until 4) {
                                    val nextPos = adapterPosition + offset
                                    // A null adapter or a position past the end stops the scan at
                                    // once, so with no adapter lopPos becomes adapterPosition + 1.
                                    if (adapter != null && nextPos < adapter.dataList.size && adapter.dataList[nextPos].viewType == 48) {
                                        continue
                                    }
                                    lopPos = nextPos
                                    break
                                }
                            } else {
                                lopPos = lopPos + 3
                            }
                        } else if (holder is PreviewScreeningVH) {
                            val tag = focused.tag as? NewSection
                            if (tag != null) {
                                // Not at the bottom: step 3; at the bottom: tag.endDiff; with no
                                // tag: step 3.
                                lopPos = lopPos + (if (!tag.isBottom()) 3 else tag.endDiff)
                            } else {
                                lopPos = lopPos + 3
                            }
                        } else if (holder is SneakPeekVH) {
                            val tag = focused.tag as? NewSection
                            if (tag != null) {
                                // Not at the bottom: step 4; at the bottom: tag.endDiff; with no
                                // tag: step 4.
                                lopPos = lopPos + (if (!tag.isBottom()) 4 else tag.endDiff)
                            } else {
                                lopPos = lopPos + 4
                            }
                        }
                        var count = 0
                        // At most three attempts. A title row spends one attempt and moves one
                        // position down; any unhandled holder type does the same.
                        while (downView == null && ++count <= 3) {
                            val loopVh = recyclerView.findViewHolderForAdapterPosition(lopPos)
                            BLog.e("TvRecyclerView.viptab", "DOWN LOOP: lopPos=$lopPos, loopVh=$loopVh, loopCount=$count")
                            if (loopVh == null) {
                                BLog.e("TvRecyclerView.viptab", "find NULL :lopPos $lopPos")
                                // The target row has no attached holder. It is scrolled in with
                                // scrollToPositionCenter2, and the focus target is worked out in a
                                // posted runnable after that request. The method returns 1 at
                                // once.
                                recyclerView.scrollToPositionCenter2(lopPos)
                                recyclerView.post {
                                    var lastVh = recyclerView.findViewHolderForAdapterPosition(lopPos)
                                    //标题UI 跳过
                                    if (lastVh is TitleTextVH) {
                                        // lopPos is the variable captured from onIntercept, so
                                        // this increment also changes the position used for
                                        // findViewByPosition below. A title row is skipped only
                                        // once.
                                        lastVh = recyclerView.findViewHolderForAdapterPosition(++lopPos)
                                    }
                                    // MultiTailVH and TopicContentV2VH supply their own focus
                                    // view. Other rows use the view laid out at lopPos, or else
                                    // FocusFinder's next view downward from focused.
                                    val lastView: View? = when (lastVh) {
                                        is MultiTailVH -> lastVh.requestFocusView()
                                        is TopicContentV2VH -> lastVh.requestFocusView()
                                        else -> {
                                            val positionView = recyclerView.layoutManager?.findViewByPosition(lopPos)
                                            if (positionView == null) {
                                                try {
                                                    // Any exception from FocusFinder yields null, which
                                                    // then leads to a shake.
                                                    FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_DOWN)
                                                } catch (e: Exception) {
                                                    null
                                                }
                                            } else if (positionView is RecyclerView) {
                                                // A nested list at lopPos gets its first item
                                                // focused through ViewUtils. return@post leaves the
                                                // runnable before the shake check and the log.
                                                ViewUtils.requestRecyclerViewByPositionWithRunnable(positionView, 0)
                                                return@post
                                            } else {
                                                positionView
                                            }
                                        }
                                    }
                                    lastView?.requestFocus()
                                    // focused.hasFocus() still being true after the request means
                                    // focus never left the old row, so it shakes, as it does when
                                    // no view was found.
                                    if (lastView == null || focused.hasFocus()) {
                                        ViewShakable.get().shake(focused, true)
                                    }
                                    BLog.e("TvRecyclerView.viptab", "find last NULL :loopVh $lastVh")
                                }
                                return 1
                            }
                            //标题UI 跳过
                            if (loopVh is TitleTextVH) {
                                // Title rows take no focus: move one position down and spend an
                                // attempt.
                                lopPos++
                                continue
                            }
                            if (loopVh is SubContentVH || loopVh is SubContentHorizontalVH || loopVh is TailVH) {
                                // Target is the view at lopPos; if none is laid out, FocusFinder's
                                // next view downward from focused is used instead.
                                downView = recyclerView.layoutManager?.findViewByPosition(lopPos)
                                if (downView == null) {
                                    downView =
                                        FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_DOWN)
                                }
                                BLog.e("TvRecyclerView.viptab", "SubContentVH downView Find : $downView :count $count, lopPos=$lopPos")
                                val target = downView
                                // A nested list as target is centred first, and its position 0 is
                                // focused in a posted runnable through ViewUtils.
                                if (target is RecyclerView) {
                                    recyclerView.scrollToPositionCenter(lopPos)
                                    recyclerView.post {
                                        ViewUtils.requestRecyclerViewByPositionWithRunnable(target, 0)
                                    }
                                    return 1
                                }
                                if (target != null) {
                                    BLog.e("TvRecyclerView.viptab", "SubContentVH requestFocus result: ${target.requestFocus()}, downView=$downView")
                                    // downView equal to the focused leaf after the request means
                                    // focus did not change, so the target shakes. 1 is returned in
                                    // every case once a target exists.
                                    if (downView == focused.findFocus()) {
                                        ViewShakable.get().shake(downView, true)
                                    }
                                    return 1
                                }
                            } else if (loopVh is MultiTailVH) {
                                // requestFocusView is used without a null check, and focus is
                                // requested on its result right away, with no scroll.
                                val focusView = loopVh.requestFocusView()
                                downView = focusView
                                focusView.requestFocus()
                                if (downView == focused.findFocus()) {
                                    ViewShakable.get().shake(downView, true)
                                }
                                return 1
                            } else if (loopVh is TopicContentV2VH) {
                                BLog.e("TvRecyclerView.viptab", "TopicContentV2VH found, lopPos=$lopPos")
                                // Same centring and posted lookup as on up, in the downward
                                // direction.
                                recyclerView.scrollToPositionCenter(lopPos)
                                recyclerView.post {
                                    val currentVh = recyclerView.findViewHolderForAdapterPosition(lopPos)
                                    val topicHolder = currentVh as? TopicContentV2VH
                                    downView = topicHolder?.requestFocusView()
                                    val result = downView?.requestFocus()
                                    BLog.e("TvRecyclerView.viptab", "TopicContentV2VH requestFocus success=$result, downView=$downView, lopPos=$lopPos")
                                    if (downView == null || downView == focused.findFocus()) {
                                        ViewShakable.get().shake(focused, true)
                                    }
                                }
                                return 1
                            } else if (loopVh is TopicLoopContainerVH || loopVh is GuessYouLikeVH || loopVh is SneakPeekVH || loopVh is PreviewScreeningVH) {
                                BLog.e("TvRecyclerView.viptab", "Loop/GuessYouLike/SneakPeek/PreviewScreening found, lopPos=$lopPos")
                                recyclerView.scrollToPositionCenter(lopPos)
                                recyclerView.post {
                                    downView = recyclerView.layoutManager?.findViewByPosition(lopPos)
                                    // After the scroll, a position without a laid-out view is
                                    // treated as an incomplete row. The view one position back is
                                    // used instead, if that position holds a GuessYouLikeVH,
                                    // SneakPeekVH or PreviewScreeningVH.
                                    if (downView == null) {
                                        // 下一行不完整时，取上一个位置
                                        val prevPos = lopPos - 1
                                        if (prevPos >= 0) {
                                            val prevVh = recyclerView.findViewHolderForAdapterPosition(prevPos)
                                            if (prevVh is GuessYouLikeVH || prevVh is SneakPeekVH || prevVh is PreviewScreeningVH) {
                                                downView = recyclerView.layoutManager?.findViewByPosition(prevPos)
                                            }
                                        }
                                    }
                                    val result = downView?.requestFocus()
                                    BLog.e("TvRecyclerView.viptab", "Loop/GuessYouLike/SneakPeek/PreviewScreening requestFocus success=$result, downView=$downView, lopPos=$lopPos")
                                    if (downView == null || downView == focused.findFocus()) {
                                        ViewShakable.get().shake(focused, true)
                                    }
                                }
                                return 1
                            } else if (holder is GuessYouLikeVH || holder is SneakPeekVH || holder is PreviewScreeningVH) {
                                BLog.e("TvRecyclerView.viptab", "Current is grid layout but lopPos is different module, searching backward, currentVh=$holder, loopVh=$loopVh, lopPos=$lopPos")
                                recyclerView.scrollToPositionCenter(lopPos)
                                recyclerView.post {
                                    // 向前查找当前模块的最后一个条目
                                    var searchPos = lopPos - 1
                                    // Positions without an attached holder are stepped over. The
                                    // search stops at the first grid holder, which becomes the
                                    // target, or at the first non-grid holder. For example, from
                                    // lopPos 20, with no holder at 19 and a GuessYouLikeVH at 18,
                                    // focus goes to 18.
                                    while (searchPos >= 0) {
                                        val searchVh = recyclerView.findViewHolderForAdapterPosition(searchPos)
                                        if (searchVh is GuessYouLikeVH || searchVh is SneakPeekVH || searchVh is PreviewScreeningVH) {
                                            downView = recyclerView.layoutManager?.findViewByPosition(searchPos)
                                            BLog.e("TvRecyclerView.viptab", "Found last item of current module at searchPos=$searchPos")
                                            break
                                        }
                                        if (searchVh != null) {
                                            BLog.e("TvRecyclerView.viptab", "Reached different module, stopping search at searchPos=$searchPos")
                                            break
                                        }
                                        searchPos--
                                    }
                                    val result = downView?.requestFocus()
                                    BLog.e("TvRecyclerView.viptab", "Grid layout incomplete row requestFocus success=$result, downView=$downView, lopPos=$lopPos")
                                    if (downView == null || downView == focused.findFocus()) {
                                        ViewShakable.get().shake(focused, true)
                                    }
                                }
                                return 1
                            } else if (loopVh is TopChartModuleViewHolder) {
                                BLog.e("TvRecyclerView.viptab", "TopChartModuleViewHolder found, lopPos=$lopPos")
                                recyclerView.scrollToPositionCenter(lopPos)
                                recyclerView.post {
                                    val currentVh = recyclerView.findViewHolderForAdapterPosition(lopPos)
                                    val chartHolder = currentVh as? TopChartModuleViewHolder
                                    // The chart holder picks its entry view for a move arriving
                                    // from above, using the shared FocusSearchArgs.
                                    downView = chartHolder?.getDefaultFocusView(null, View.FOCUS_DOWN, topChartModuleVHFocusSearchArgs)
                                    val result = downView?.requestFocus()
                                    BLog.e("TvRecyclerView.viptab", "TopChartModuleViewHolder requestFocus success=$result, downView=$downView, lopPos=$lopPos")
                                    if (downView == null || downView == focused.findFocus()) {
                                        ViewShakable.get().shake(focused, true)
                                    }
                                }
                                return 1
                            } else if (loopVh is TextVH) {
                                // Target is the view at lopPos; if none is laid out, FocusFinder's
                                // next view downward from focused is used instead.
                                downView = recyclerView.layoutManager?.findViewByPosition(lopPos)
                                if (downView == null) {
                                    downView =
                                        FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_DOWN)
                                }
                                BLog.i("TvRecyclerView.MAIN", "downView Find : $downView :count $count")
                                val target = downView
                                // A nested list target gets focus first, and 1 is returned at once
                                // if ViewUtils finds a completely visible item in it. Otherwise
                                // the code falls through to the general case below and requests
                                // focus a second time.
                                if (target is RecyclerView) {
                                    target.requestFocus()
                                    if (ViewUtils.findFirstCompletelyVisible(target) != null) {
                                        BLog.i("TvRecyclerView.MAIN", "downOffset1 : ${target.top + target.height / 2 - recyclerView.height / 2}")
                                        return 1
                                    }
                                }
                                if (target != null) {
                                    val downOffset = target.top + target.height / 2 - recyclerView.height / 2
                                    // As on up, the focus request lives inside the log template,
                                    // so the log line cannot be removed without moving that call
                                    // out first.
                                    BLog.i("TvRecyclerView.MAIN", "downOffset2 : $downOffset ${target.requestFocus()}")
                                    return 1
                                }
                            } else {
                                // Unhandled holder types are passed over by one position, spending
                                // an attempt.
                                lopPos++
                            }
                            BLog.e("TvRecyclerView.viptab", "downView is : $downView")
                        }
                        // The search found nothing and the focused row is the VIP header, so the
                        // list scrolls down 200 px.
                        if (downView == null && holder is VipHeaderVH) {
                            recyclerView.smoothScrollBy(0, 200)
                            BLog.e("TvRecyclerView.viptab", "smoothScrollBy(0, 200)...")
                        }
                    }
                    // A nested list at its bottom ends with 1 here, without the shake below.
                    if (reachBottom) {
                        focused.findFocus()?.let {
                            val top = focused.top + it.top
                            val offsetY = top + it.height / 2 - recyclerView.height / 2
                        }
                        return 1
                    }
                    BLog.e("TvRecyclerView.viptab", "last downOffset - null : ${focused.top + focused.height / 2 - recyclerView.height / 2}")
                    // Shakes when no target view was found, then returns 1.
                    if (downView == null) {
                        ViewShakable.get().shake(focused, true)
                    }
                    return 1
                }
            }
            KeyEvent.KEYCODE_DPAD_LEFT -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Left and right act only on key-down. They look up the holder of the focused
                    // row and branch on its type.
                    val holder = recyclerView.findViewHolderForAdapterPosition(adapterPosition)
                    if (holder is SvipHeaderVH) {
                        val view = holder.findFocusedView()
                        // The header's onKey gets the key first. If it returns false, the header
                        // falls through to the general branch at the end.
                        if (holder.onKey(view, event.keyCode, event)){
                            return 1
                        }
                    }
                    // For these holders a tag marking the left edge shakes the view and returns 1.
                    // Otherwise 2 is returned and focus is not moved here.
                    if (holder is SubContentVerticalHotVH || holder is TextVH || holder is UpperV2VH) {
                        val tag = focused.tag as? NewSection
                        if (tag != null && tag.isLeft() == true) {
                            ViewShakable.get().shake(focused, false)
                            return 1
                        }
                        return 2
                    } else if (holder is SubContentLandscapeHotVH || holder is SeeEverydayVH || holder is SubContentHorizontalVH ||
                            holder is PreviewScreeningVH || holder is SneakPeekVH || holder is GuessYouLikeVH) {
                        val tag = focused.tag as? NewSection
                        // At the left edge, according to the tag, the view shakes and 1 is
                        // returned.
                        if (tag != null && tag.isLeft() == true) {
                            ViewShakable.get().shake(focused, false)
                            return 1
                        }
                        val nextFocus = FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_LEFT)
                        // FocusFinder's left neighbour counts as valid only if it exists, is not
                        // focused itself and shares focused's parent. Otherwise the view shakes
                        // instead of letting focus leave the row, and 1 is returned.
                        if (nextFocus == null || nextFocus == focused || nextFocus.parent != focused.parent) {
                            ViewShakable.get().shake(focused, false)
                            return 1
                        }
                        return 2
                    } else if (holder is GuessYouLikeVH) {
                        val nextFocus = FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_LEFT)
                        val nextFocusVh = nextFocus?.let { recyclerView.findContainingViewHolder(it) }
                        if (nextFocusVh is GuessYouLikeVH) {
                            nextFocus.requestFocus()
                        } else {
                            ViewShakable.get().shake(focused, false)
                        }
                        return 1
                    } else if (holder is SubContentLandscapeBangumiVH || holder is SubContentVerticalBangumiVH) {
                        // Bangumi rows take the left key with 1 and do not move focus.
                        return 1
                    } else if (holder is MultiTailVH || holder is TailVH) {
                        // Tail rows return 2 without any check.
                        return 2
                    } else if (holder is SubContentVH) {
                        //获取显示的holder
                        val cuttentHolder = holder.mRecommendRv.findContainingViewHolder(findFocus) //这个才是显示的
                        // cuttentHolder is the inner holder of mRecommendRv that contains the
                        // focused leaf. Without it, itemView and layoutManager stay null and 2 is
                        // returned with no shake.
                        val itemView = cuttentHolder?.itemView
                        val layoutManager =
                            if (itemView != null) holder.mRecommendRv.layoutManager else null
                        val nextFindFocus = if (itemView != null && layoutManager != null) {
                            layoutManager.onInterceptFocusSearch(itemView, View.FOCUS_LEFT)
                        } else null
                        // A result from onInterceptFocusSearch that is identical to the item
                        // itself is treated as the edge, which triggers a shake. 2 is returned
                        // whether or not it shook.
                        if (nextFindFocus === itemView) {
                            // For a RankLevelViewHolder the shake goes to flCardFocusContent of
                            // its YsttabRankCoverVipItemLayoutBinding instead of the item view.
                            if (cuttentHolder is RankLevelViewHolder) {
                                val rh = cuttentHolder as? BaseViewHolder<*>
                                val bind = rh?.binding as YsttabRankCoverVipItemLayoutBinding?
                                ViewShakable.get().shake(bind?.flCardFocusContent, false)
                                return 2
                            }
                            ViewShakable.get().shake(itemView, false)
                        }
                        return 2
                    } else if (holder is TopChartModuleViewHolder) {
                        val currentFocus = focused.findFocus()
                        // With no focused leaf, 2 is returned at once.
                        currentFocus ?:  return 2
                        // This local recyclerView hides the parameter within the branch. It is
                        // rvTitleTab or rvMembershipTopChart, whichever has focus, or null when
                        // neither does.
                        val recyclerView = if (holder.rvTitleTab?.hasFocus().orFalse()) {
                            holder.rvTitleTab
                        } else {
                            if (holder.binding?.rvMembershipTopChart?.hasFocus().orFalse()) {
                                holder.binding?.rvMembershipTopChart
                            } else {
                                null
                            }
                        }
                        val focusView = recyclerView?.findContainingViewHolder(currentFocus)?.apply {
                            val adapterPosition = this.bindingAdapterPosition
                            // Items after the first ask the holder's onFocusSearch for the left
                            // neighbour and focus it. The first item, at bindingAdapterPosition 0,
                            // shakes instead.
                            if (adapterPosition > 0) {
                                val nextFindFocus = holder.onFocusSearch(currentFocus, View.FOCUS_LEFT, topChartModuleVHFocusSearchArgs)
                                nextFindFocus?.requestFocus()
                            } else {
                                ViewShakable.get().shake(currentFocus, false)
                            }
                        }
                        // 1 is returned even when neither inner list has focus and nothing moved.
                        return 1
                    } else {
                        val itemView = holder?.itemView as? ViewGroup
                        // A missing holder, or an item view that is not a ViewGroup, returns 2.
                        itemView ?: return 2
                        val currentFocus = focused.findFocus()
                        // Searches only inside this holder's item view. No neighbour, or the same
                        // view, means the left edge of the row.
                        val nextFocus = FocusFinder.getInstance().findNextFocus(itemView, currentFocus, View.FOCUS_LEFT)
                        if (nextFocus == null || nextFocus == currentFocus) {
                            when(holder) {
                                is VipHeaderVH -> {
                                    // On the VIP header, the login entry shakes together with
                                    // vipLoginBg, and the coupon entry shakes its whole container.
                                    // Any other entry shakes by itself.
                                    if (currentFocus == holder.mVipLogin) {
                                        ViewShakable.get().shake(currentFocus, holder.vipLoginBg, false)
                                    } else if (currentFocus == holder.mVipCoupon) {
                                        ViewShakable.get().shake(holder.vipCouponContainer, false)
                                    } else {
                                        ViewShakable.get().shake(currentFocus, false)
                                    }
                                }
                                is RankLevelViewHolder -> {
                                    val rh = holder as? BaseViewHolder<*>
                                    val bind = rh?.binding as YsttabRankCoverVipItemLayoutBinding?
                                    ViewShakable.get().shake(bind?.flCardFocusContent, false)
                                }
                                else -> {
                                    ViewShakable.get().shake(currentFocus, false)
                                }
                            }
                        }
                        // 2 is returned after an edge shake as well as when a neighbour exists, so
                        // no focus request is made here.
                        return 2
                    }
                }
            }
            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                if (event.action == KeyEvent.ACTION_DOWN) {
                    val holder = recyclerView.findViewHolderForAdapterPosition(adapterPosition)
                    if (holder is SvipHeaderVH) {
                        val view = holder.findFocusedView()
                        // The header's onKey gets first refusal; on false, the general branch at
                        // the end handles the key.
                        if (holder.onKey(view, event.keyCode, event)){
                            return 1
                        }
                    }
                    if (holder is SubContentVerticalHotVH || holder is TextVH) {
                        val tag = focused.tag as? NewSection
                        // A tag marking the right edge shakes the view and returns 1. Otherwise 2
                        // is returned and focus is not moved here.
                        if (tag != null && tag.isRight() == true) {
                            ViewShakable.get().shake(focused, false)
                            return 1
                        }
                        return 2
                    } else if (holder is SubContentLandscapeHotVH || holder is SeeEverydayVH || holder is SubContentHorizontalVH ||
                            holder is PreviewScreeningVH || holder is SneakPeekVH || holder is GuessYouLikeVH) {
                        val tag = focused.tag as? NewSection
                        if (tag != null && tag.isRight() == true) {
                            ViewShakable.get().shake(focused, false)
                            return 1
                        }
                        val nextFocus = FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_RIGHT)
                        // Same rule as for left: the right neighbour must exist, differ from
                        // focused and share its parent; otherwise the view shakes and 1 is
                        // returned.
                        if (nextFocus == null || nextFocus == focused || nextFocus.parent != focused.parent) {
                            ViewShakable.get().shake(focused, false)
                            return 1
                        }
                        return 2
                    } else if (holder is GuessYouLikeVH) {
                        val nextFocus = FocusFinder.getInstance().findNextFocus(recyclerView, focused, View.FOCUS_RIGHT)
                        val nextFocusVh = nextFocus?.let { recyclerView.findContainingViewHolder(it) }
                        if (nextFocusVh is GuessYouLikeVH) {
                            nextFocus.requestFocus()
                        } else {
                            ViewShakable.get().shake(focused, false)
                        }
                        return 1
                    } else if (holder is SubContentVerticalMoreVH || holder is SubContentLandscapeMoreVH ||
                            holder is RecommendMoreVH || holder is SubContentBangumiMoreVH) {
                        //查看更多
                        return 1
                    } else if (holder is TopicContentV2VH) {
                        // 只有一个话题时，焦点不用移动
                        val tag = focused.tag as? NewSection
                        // A NewSection tag with size 1 means there is nowhere to the right, so the
                        // view shakes and 1 is returned.
                        if (tag != null && tag.size == 1) {
                            ViewShakable.get().shake(focused, false)
                            return 1
                        }
                        val itemView = holder.itemView as? ViewGroup
                        itemView?.let {
                            val currentFindFocus = focused.findFocus()
                            val nextFindFocus = FocusFinder.getInstance().findNextFocus(it, currentFindFocus, View.FOCUS_RIGHT)
                            // Within the topic item, no right neighbour, or the same view, shakes
                            // the current leaf. 2 is returned in every case.
                            if (nextFindFocus == null || nextFindFocus == currentFindFocus) {
                                ViewShakable.get().shake(currentFindFocus, false)
                            }
                        }
                        return 2
                    } else if (holder is MultiTailVH || holder is TailVH) {
                        // Tail rows return 2 without any check.
                        return 2
                    } else if (holder is SubContentVH) {
                        //获取显示的holder
                        val currentHolder = holder.mRecommendRv.findContainingViewHolder(findFocus) //这个才是显示的
                        val itemView = currentHolder?.itemView
                        val layoutManager = if (itemView != null) holder.mRecommendRv.layoutManager else null
                        val nextFindFocus = if (itemView != null && layoutManager != null){
                            layoutManager.onInterceptFocusSearch(itemView, View.FOCUS_RIGHT)
                        } else null
                        // Edge test as on left: an onInterceptFocusSearch result identical to the
                        // item view shakes it, or shakes the card content for a
                        // RankLevelViewHolder. 2 is returned in all cases.
                        if (nextFindFocus === itemView) {
                            if (currentHolder is RankLevelViewHolder) {
                                val rh = currentHolder as? BaseViewHolder<*>
                                val bind = rh?.binding as YsttabRankCoverVipItemLayoutBinding?
                                ViewShakable.get().shake(bind?.flCardFocusContent, false)
                                return 2
                            }
                            ViewShakable.get().shake(itemView, false)
                        }
                        return 2
                    } else if (holder is TopChartModuleViewHolder) {
                        val currentFocus = focused.findFocus()
                        // Again the local recyclerView hides the parameter. Unlike left, there is
                        // no early return when the focused leaf is null.
                        val recyclerView = if (holder.rvTitleTab?.hasFocus().orFalse()) {
                            holder.rvTitleTab
                        } else {
                            if (holder.binding?.rvMembershipTopChart?.hasFocus().orFalse()) {
                                holder.binding?.rvMembershipTopChart
                            } else {
                                null
                            }
                        }
                        val focusView = recyclerView?.findContainingViewHolder(currentFocus)?.apply {
                            val pos = this.bindingAdapterPosition
                            // pos at itemCount − 1 or beyond is the last item, for example 4 of 5
                            // items, so it shakes. Earlier items ask onFocusSearch for the right
                            // neighbour. With no adapter nothing happens.
                            recyclerView.adapter?.let { adapter ->
                                if (pos >= adapter.itemCount - 1) {
                                    ViewShakable.get().shake(currentFocus, false)
                                } else {
                                    val nextFindFocus = holder.onFocusSearch(currentFocus, View.FOCUS_RIGHT, topChartModuleVHFocusSearchArgs)
                                    nextFindFocus?.requestFocus()
                                }
                            }
                        }
                        // 1 is returned even when neither inner list had focus.
                        return 1
                    } else {
                        val itemView = holder?.itemView as? ViewGroup
                        // A missing holder, or an item view that is not a ViewGroup, returns 2.
                        itemView ?: return 2
                        val currentFindFocus = focused.findFocus()
                        val nextFindFocus = FocusFinder.getInstance().findNextFocus(itemView, currentFindFocus, View.FOCUS_RIGHT)
                        if (nextFindFocus == null || nextFindFocus == currentFindFocus) {
                            // At the right edge of the row, a RankLevelViewHolder shakes its card
                            // content and any other holder shakes the current leaf. 2 is returned
                            // either way.
                            if (holder is RankLevelViewHolder) {
                                val rh = holder as? BaseViewHolder<*>
                                val bind = rh?.binding as YsttabRankCoverVipItemLayoutBinding?
                                ViewShakable.get().shake(bind?.flCardFocusContent, false)
                            } else {
                                ViewShakable.get().shake(currentFindFocus, false)
                            }
                        }
                        return 2
                    }
                }
            }
            else -> {}
        }
        // Reached by key codes other than the four arrows, and by key-up events on up, left and
        // right.
        return 1
    }

    /**
     * One instance is passed to every onInterceptFocusSearch, onFocusSearch and
     * getDefaultFocusView call above. Whatever those calls keep in it is therefore shared across
     * key presses and directions.
     */
    val topChartModuleVHFocusSearchArgs: FocusSearchArgs = FocusSearchArgs()

}
