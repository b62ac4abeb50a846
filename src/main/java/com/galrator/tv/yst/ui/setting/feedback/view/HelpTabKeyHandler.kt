/*
 * Turns D-pad key-down events for a RecyclerView of help tabs into focus notifications and delayed
 * centering scrolls. Up and down find the next focusable view with FocusFinder, tell the adapter
 * that item's position, then post a 180 ms scroll that centers the view. Each new post cancels the
 * one still pending, so only the last press in a burst scrolls. Right runs the callback, left is
 * swallowed, and clearPendingScroll drops any waiting scroll.
 */
package com.galrator.tv.yst.ui.setting.feedback.view

import android.os.Handler
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import androidx.core.os.HandlerCompat
import androidx.recyclerview.widget.RecyclerView
import com.galrator.tv.yst.ui.setting.feedback.view.tab.HelpTabAdapter

/**
 * 帮助Tab键盘事件处理器
 *
 * 负责处理：
 * 1. 上下方向键的滚动逻辑
 * 2. 右方向键触发回调；左右方向键事件均被消费
 *
 * @param tabAdapter Tab适配器
 * @param recyclerView 列表容器
 * @param rightKeyEventCallback 右方向键事件回调
 */
class HelpTabKeyHandler(
    private val tabAdapter: HelpTabAdapter,
    private val recyclerView: RecyclerView?,
    private val rightKeyEventCallback: () -> Boolean
) {

    /**
     * Created on first use, so the no-argument Handler binds to the looper of the thread that
     * first handles a key or clears scrolls.
     */
    private val handlerLazy = lazy { Handler() }

    /**
     * 向上滚动到目标焦点，使焦点居中
     */
    private fun scrollUpToFocus(nextFocus: View) {
        val rv = recyclerView ?: return
        // This is the negative of how far the target's centre lies below the list's centre, taking
        // top as measured in the list. For example, list height 1000, top 100 and height 200 give
        // 500-100-100=300, and scrolling by -300 moves the centre from 200 to 500.
        val scrollY = rv.height / 2 - nextFocus.top - nextFocus.height / 2
        rv.smoothScrollBy(0, -scrollY)
    }

    /**
     * 向下滚动到目标焦点，使焦点居中
     */
    private fun scrollDownToFocus(nextFocus: View) {
        val rv = recyclerView ?: return
        // This is the distance from the list's centre to the target's centre. For example, list
        // height 1000, top 800 and height 200 give 800+100-500=400, so scrolling by 400 brings the
        // centre from 900 to 500.
        val scrollY = nextFocus.top + nextFocus.height / 2 - rv.height / 2
        rv.smoothScrollBy(0, scrollY)
    }

    /**
     * 处理键盘事件
     * @return true表示事件已处理，false表示未处理
     */
    fun handleKeyEvent(event: KeyEvent?): Boolean {
        // Without a list or a focused child, the event is left to the default focus search.
        val rv = recyclerView ?: return false
        if (rv.focusedChild == null) return false

        // 如果是 KeyUp 事件，直接返回 false
        if (event?.action == KeyEvent.ACTION_UP) return false

        // A null event gives a null key code, which falls to else and returns false.
        when (event?.keyCode) {
            KeyEvent.KEYCODE_DPAD_UP -> {
                val nextFocus = FocusFinder.getInstance().findNextFocus(
                    rv,
                    rv.focusedChild,
                    View.FOCUS_UP
                )

                val layoutManager = rv.layoutManager
                if (nextFocus == null) {
                    // There is no focusable view further up, so the event is consumed and focus
                    // stays on the edge item instead of leaving the list.
                    return true
                } else if (layoutManager == null) {
                    return false
                }

                // The found view may sit inside an item, so resolve its item view; if it is not in
                // this list, return false.
                val targetItemView = layoutManager.findContainingItemView(nextFocus) ?: return false
                val viewHolder = rv.findContainingViewHolder(targetItemView)
                // Falls back to position 0 when no view holder contains the item view.
                val targetPosition = viewHolder?.bindingAdapterPosition ?: 0

                tabAdapter.notifyItemFocused(targetPosition)

                // 在滚动前取消之前的scroll runnable，防止堆积
                handler.removeCallbacksAndMessages(SCROLL_DELAY_TOKEN)
                // Tagged with the token so the removal above can cancel it. The runnable keeps
                // nextFocus and reads its position when it runs after the delay, not now.
                HandlerCompat.postDelayed(handler, {
                    scrollUpToFocus(nextFocus)
                }, SCROLL_DELAY_TOKEN, 180)
                return true
            }

            KeyEvent.KEYCODE_DPAD_DOWN -> {
                val nextFocus = FocusFinder.getInstance().findNextFocus(
                    rv,
                    rv.focusedChild,
                    View.FOCUS_DOWN
                )
                val layoutManager = rv.layoutManager
                if (nextFocus == null) {
                    return true
                } else if (layoutManager == null) {
                    return false
                }

                val targetItemView = layoutManager.findContainingItemView(nextFocus) ?: return false
                val viewHolder = rv.findContainingViewHolder(targetItemView)
                val targetPosition = viewHolder?.bindingAdapterPosition ?: 0

                tabAdapter.notifyItemFocused(targetPosition)

                // 在滚动前取消之前的scroll runnable，防止堆积
                handler.removeCallbacksAndMessages(SCROLL_DELAY_TOKEN)
                HandlerCompat.postDelayed(handler, {
                    scrollDownToFocus(nextFocus)
                }, SCROLL_DELAY_TOKEN, 180)
                return true
            }

            KeyEvent.KEYCODE_DPAD_RIGHT -> {
                // 右方向键：通知回调并消费事件
                rightKeyEventCallback()
                return true
            }

            KeyEvent.KEYCODE_DPAD_LEFT -> {
                // 左方向键：消费事件，阻止默认焦点转移
                return true
            }

            else -> return false
        }
    }

    private val handler: Handler
        get() = handlerLazy.value

    /**
     * 清理待处理的滚动任务
     */
    fun clearPendingScroll() {
        // A null token removes every callback and message on this handler, not only the tagged
        // scrolls.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        /**
         * Marks posted scrolls so they can be removed as a group.
         */
        private const val SCROLL_DELAY_TOKEN = "scroll_delay"
    }
}
