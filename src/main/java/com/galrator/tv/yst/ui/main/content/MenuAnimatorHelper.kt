/*
 * Decides, for each up or down D-pad press on a focused RecyclerView, whether the press should
 * count as true or false, and hands that result to a caller-supplied callback. dispatchKeyEvent
 * filters the event, handlePendingFocus asks FocusFinder where focus would go next, and
 * onPendingFocus turns the current and next focus into one Boolean. The Boolean uses view ids, the
 * holder type and how rows line up on screen. The object holds no state, so each key press is
 * judged on its own.
 */
package com.galrator.tv.yst.ui.main.content

import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.core.IdRes

import com.galrator.tv.yst.ui.main.content.other.child.lock.ChildLockViewHolder
import com.vallevan.lib.util.traceReport

import tv.danmaku.android.log.BLog

object MenuAnimatorHelper {

    const val TAG = "MenuAnimatorHelper"

    private fun getRealScrollY(scrollView: RecyclerView): Int {
        val layoutManager = scrollView.layoutManager as LinearLayoutManager
        val firstView = layoutManager.findViewByPosition(layoutManager.findFirstVisibleItemPosition())
        val paddingTop = firstView?.top?.minus(scrollView.paddingTop) ?: 0
        return scrollView.computeVerticalScrollOffset() + paddingTop
    }

    /**
     * 处理上下方向键按下事件，将判断结果通过block回调
     */
    fun dispatchKeyEvent(
        event: KeyEvent?,
        mainRV: RecyclerView?,
        block: (Boolean) -> Unit
    ) {
        // A null event or RecyclerView returns at once, and the callback is not called.
        event ?: return
        mainRV ?: return
        // Only key-down presses while focus is inside mainRV are judged. Key-up, other keys, and
        // presses made while focus is elsewhere never reach the callback.
        if (event.action == KeyEvent.ACTION_DOWN && mainRV.hasFocus()) {
            if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP || event.keyCode == KeyEvent.KEYCODE_DPAD_DOWN) {
                try {
                    handlePendingFocus(event, mainRV, block)
                } catch (e: Exception) {
                    traceReport("menu animator helper exception: ${e.message}")
                }
            }
        }
    }

    private fun handlePendingFocus(
        event: KeyEvent,
        mainRV: RecyclerView,
        block: (Boolean) -> Unit
    ) {
        // Any keyCode other than DPAD_UP maps to FOCUS_DOWN, which is sound only because
        // dispatchKeyEvent has already narrowed keys to up and down.
        val direction = if (event.keyCode == KeyEvent.KEYCODE_DPAD_UP) View.FOCUS_UP else View.FOCUS_DOWN
        try {
            // The search first runs inside the focused item only, so a move between sub-views of
            // one row wins over a move to another row.
            if (mainRV.focusedChild is ViewGroup) {
                val vg = mainRV.focusedChild as ViewGroup
                // Once a target is found inside the item, the return skips the whole-list search
                // below, so the callback runs exactly once.
                FocusFinder.getInstance().findNextFocus(vg, vg.findFocus(), direction)?.also { pendingFocus ->
                    onPendingFocus(mainRV.focusedChild, pendingFocus, direction, mainRV, block)
                    return
                }
            }
            // The fallback searches the whole list from the focused item. The result may be null,
            // and onPendingFocus is still called with it.
            val pendingFocus = FocusFinder.getInstance().findNextFocus(mainRV, mainRV.focusedChild, direction)
            onPendingFocus(mainRV.focusedChild, pendingFocus, direction, mainRV, block)
        } catch (e: Exception) {
            BLog.e(TAG, "handlePendingFocus: ${e.message}")
        }
    }

    private fun isFocusInVipInfo(focusView: View): Boolean {
        val focusId = focusView.id
        // The id of the focused child is checked too, so a header row matches when focus sits on a
        // view inside it.
        val viewGroupId = (focusView as? ViewGroup)?.focusedChild?.id
        BLog.e("menu", "menu focus -- $focusView,$viewGroupId,$focusId")
        return (focusId == IdRes.svip_header || viewGroupId == IdRes.vip_header || viewGroupId == IdRes.main_recommend_header
            || viewGroupId == IdRes.svip_header_content)
    }

    /**
     * 根据当前焦点与预备焦点计算结果并回调block
     */
    private fun onPendingFocus(
        focusView: View,
        pendingFocus: View?,
        direction: Int,
        mainRV: RecyclerView,
        block: (Boolean) -> Unit
    ) {
        // With no layout manager the method returns, and the callback is not called for this
        // press.
        val lm = mainRV.layoutManager ?: return
        //首个有Focus的ItemView
        val firstHasFocusableItemView: View? = findFirstHasFocusableView(lm)
        //如果是ItemView的任意子view.则返回为ItemView，否则为null
        val itemViewFocusEnable: View? = getRecyclerViewChild(pendingFocus, mainRV)
        val focusHolder = mainRV.findContainingViewHolder(focusView)
        // The `or` and `and` are infix functions of equal precedence and run left to right. The
        // result is therefore (vip focus OR target not a banner/image view) AND (the || group).
        // For example, vip focus with a ChildLockViewHolder gives true, but vip focus with no
        // match in the || group gives false.
        block(
            (isFocusInVipInfo(focusView)) or
                    (((pendingFocus?.id == IdRes.bannerViewPager) || (pendingFocus?.id == IdRes.image_layout3) || (pendingFocus?.id == IdRes.image_layout4) || (pendingFocus?.id == IdRes.image_layout5) || (pendingFocus?.id == IdRes.image_layout6)).not()
                    and (
                focusHolder is ChildLockViewHolder
                        // 预备Focus不在ItemView内，向上移动且当前Focus与首个可获焦ItemView处于同一行.
                        || ((itemViewFocusEnable == null && direction == View.FOCUS_UP && layoutAlign(
                    focusView,
                    firstHasFocusableItemView
                )))
                        ||
                        (
                                (firstHasFocusableItemView != null) &&
                                        ((itemViewFocusEnable != null) or (direction != View.FOCUS_DOWN)) &&
                                        ((itemViewFocusEnable == null) || !layoutUnder(itemViewFocusEnable, firstHasFocusableItemView))
                                )
                ))
        )
    }

    /**
     * Loop indexes are used as adapter positions 0 to childCount-1, not as child indexes. The
     * search stops with null at the first position that has no laid-out view.
     */
    private fun findFirstHasFocusableView(lm: RecyclerView.LayoutManager): View? {
        for (index in 0 until lm.childCount) {
            val view = lm.findViewByPosition(index) ?: return null
            if (view.hasFocusable()) {
                return view
            }
        }
        return null
    }

    /**
     * 判断两个View是否在相同的一行显示
     */
    private fun layoutAlign(itemview: View, headerview: View?): Boolean {
        headerview ?: return false
        // A top of 0 never counts as aligned. For example, tops of 120 and 120 give true, but tops
        // of 0 and 0 give false.
        return itemview.top != 0 && itemview.top == (headerview.top)
    }

    private fun layoutUnder(itemview: View, headerview: View): Boolean {
        // This is true when the item starts at or below the header's bottom edge. For example, a
        // top of 300 against a bottom of 300 gives true, and a top of 0 always gives false.
        return itemview.top != 0 && itemview.top >= (headerview.bottom)
    }

    private fun getRecyclerViewChild(
        targetView: View?,
        mainRV: RecyclerView
    ): View? {
        var viewItem = targetView
        while (true) {
            // The walk climbs parents until it reaches the view whose parent is mainRV, which is
            // the item view. A null target gives null.
            if (viewItem == null || viewItem.parent == mainRV)
                break
            if (viewItem.parent is View) {
                viewItem = viewItem.parent as View
            } else {
                // Reaching a parent that is not a View, such as the view root, means the target
                // was outside mainRV, so the result is null.
                viewItem = null
                break
            }
        }
        return viewItem
    }
}
