/*
 * Intercepts D-pad up and down keys in the VIP page's list and moves focus between page items and
 * the subContent grid inside VipTopChartViewHolder rows. The view tags 51, 52 and 39 choose which
 * rule applies. Focus moves go through the activity's focusItem and scrollToView. The method
 * returns 1 or 2 to TvRecyclerView, and every key other than up or down gets 2.
 */
package com.galrator.tv.yst.activity

import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import com.galrator.tv.yst.activity.delegate.vh.VipTopChartViewHolder
import com.galrator.tv.yst.widget.ScrollRecyclerView
import com.galrator.tv.yst.widget.TvRecyclerView
import com.galrator.tv.yst.widget.scrollAndFocus

/**
 * 焦点拦截器
 * 控制DPAD上下键的焦点移动逻辑
 */
class FocusInterceptor(
    private val view: ScrollRecyclerView,
    private val activity: VipActivity,
) : TvRecyclerView.OnInterceptListener {
    override fun onIntercept(
        e: KeyEvent,
        parent: TvRecyclerView,
        focus: View,
    ): Int {
        // index is the adapter position of the row that holds focus, or 0 when no holder contains
        // it; the tag 51 branches use absPosition as a position inside subContent.
        val vh = view.findContainingViewHolder(focus)
        val index = vh?.bindingAdapterPosition ?: 0
        val absPosition = parent.getChildLayoutPosition(focus.findFocus())

        // 上下键事件
        when (e.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                when {
                    // 特定标签处理
                    focus.getTag() == 51 -> {
                        // 前3项移到上一项
                        if (absPosition < 3) {
                            // Positions 0 to 2 have no item three places before them, so focus
                            // leaves for the previous page item.
                            activity.focusItem(index - 1, true)
                        } else {
                            // 第3项以上移到子内容
                            val vh = view.findContainingViewHolder(focus)
                            vh?.let { v ->
                                val mv = v as? VipTopChartViewHolder
                                mv?.binding?.subContent?.let {
                                    // Focus moves three positions back in subContent, for example
                                    // from 5 to 2, and the page scrolls so that view shows; a
                                    // missing holder or subContent gives 2.
                                    it.scrollAndFocus(absPosition - 3)
                                    // 滚动到视图
                                    val v = it.layoutManager?.findViewByPosition(absPosition - 3)
                                    activity.scrollToView(v, true)
                                } ?: return 2
                            } ?: return 2
                        }
                        return 1
                    }

                    // Tag 39 gets 1 and focus stays where it is.
                    focus.getTag() == 39 -> return 1

                    focus.getTag() == 52 -> {
                        // 查找上一个项目
                        val head = view
                        // The search goes upward from the focused view across the whole list.
                        // Every path that finds no target view ends with 2, either through the
                        // elvis return or by falling through to the end of the method.
                        val headView = FocusFinder.getInstance().findNextFocus(head, focus, View.FOCUS_UP)
                        if (headView != null) {
                            headView.let {
                                val vh = view.findContainingViewHolder(it)
                                vh?.let { v ->
                                    val mv = v as? VipTopChartViewHolder
                                    mv?.binding?.subContent?.let { sv ->
                                        val itemCount = sv.adapter?.itemCount ?: 0
                                        val target: View? =
                                            if (it.getTag() == 51) {
                                                // Under a tag 51 view, the target is one of the last
                                                // three subContent items, chosen by absPosition % 4
                                                // and itemCount % 3. For example, with itemCount 7
                                                // (remainder 1), absPosition 1 gives item 4 and
                                                // absPosition 3 gives item 6. Any other head view
                                                // takes the last item.
                                                val plusL = itemCount % 3
                                                when (absPosition % 4) {
                                                    0 -> {
                                                        sv.layoutManager?.findViewByPosition(itemCount - 3)
                                                    }

                                                    1, 2 -> {
                                                        if (plusL == 0 || plusL == 2) {
                                                            sv.layoutManager?.findViewByPosition(itemCount - 2)
                                                        } else {
                                                            sv.layoutManager?.findViewByPosition(itemCount - 3)
                                                        }
                                                    }

                                                    else -> {
                                                        sv.layoutManager?.findViewByPosition(itemCount - 1)
                                                    }
                                                }
                                            } else {
                                                sv.layoutManager?.findViewByPosition((sv.adapter?.itemCount ?: 0) - 1)
                                            }
                                        target?.let {
                                            // findViewByPosition returns only views that are laid
                                            // out, so a target that is off screen is null and the
                                            // key returns 2.
                                            it.requestFocus()
                                            // 滚动到视图
                                            activity.scrollToView(it, true)
                                            return 1
                                        }
                                    } ?: return 2
                                }
                            }
                        }
                    }

                    // 其他情况
                    else -> {
                        // Any other tag moves focus to the previous page item; at index 0 this
                        // passes -1 to focusItem.
                        activity.focusItem(index - 1, true)
                        return 1
                    }
                }
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                // 没有优惠券窗口或其已关闭时处理
                val hasCoupon = activity.monthlyPayment.adapter.couponWindow != null
                val hasDismissed = activity.monthlyPayment.adapter.hasEnvelopDismissed
                // Down is redirected only when panelErrored is set and the coupon window is either
                // absent or dismissed; otherwise the key returns 1 and focus does not move.
                if (activity.panelErrored && (!hasCoupon || hasDismissed)) {
                    // 如果是特定标签的处理
                    if (focus.getTag() == 51) {
                        val vh = view.findContainingViewHolder(focus)
                        vh?.let { v ->
                            val mv = v as? VipTopChartViewHolder
                            mv?.binding?.subContent?.let { sv ->
                                val row = activity.rowCount((sv.adapter?.itemCount ?: 0))
                                val nextRow = activity.rowCount(absPosition + 1)
                                // 如果已在最后一行，移到下一项
                                return if (nextRow >= row) {
                                    activity.focusItem(index + 1, false)
                                    1
                                } else {
                                    2
                                }
                            } ?: return 2
                        }
                        // This line is reached only when no view holder contains the focused view.
                        return 2
                        // 其他情况，移到下一个
                    } else {
                        activity.focusItem(index + 1, false)
                    }
                }
                return 1
            }
        }

        // Keys other than up and down end here, and so does an up press from a tag 52 view that
        // finds no target.
        return 2
    }
}
