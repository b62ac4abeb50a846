/*
 * Picks the next focused view for one RecyclerView in three layers: the focused item's
 * FocusSearchListener, an external InterceptFocusSearchCallback, and a FocusFinder search rooted
 * at the list. focusSearch lets the current item answer first, then hands off to searchNext.
 * searchNext asks the callback, then FocusFinder. If the view found belongs to an intercepting
 * item, that item picks a view inside itself or supplies a default; otherwise the search repeats
 * from the view that was hit. A single args object travels through the whole walk.
 */
package com.vallevan.lib.key.focus.search

import android.view.FocusFinder
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.core.FocusSearchListener
import com.vallevan.lib.util.isContained
import com.vallevan.lib.util.orFalse

/**
 * 自定义 RecyclerView 焦点查找器
 * 用于代理 FocusSearchListener 拦截、处理当前焦点，通过递归调用 FocusFinder 查找下一焦点 view。
 */
open class RecyclerViewFocusSearcher(protected val recyclerView: RecyclerView) {
    /**
     * Consulted only for items that are not multi-focus; null turns external interception off.
     */
    protected var callback: InterceptFocusSearchCallback? = null

    /**
     * 派发焦点查找
     */
    open fun dispatchFocusSearch(direction: Int, focused: View?, args: FocusSearchArgs = FocusSearchArgs()) : Boolean{
        // Focus is requested with the direction as a hint, and the result is ignored; the key is
        // reported as handled even when no view was found.
        focusSearch(direction, focused, args)?.requestFocus(direction)
        return true
    }

    /**
     * 查找下一焦点：
     * 当前焦点不属于本 RecyclerView 时，直接在列表内部查找；
     * 否则先由当前焦点所属 item 的 FocusSearchListener 拦截、处理，未得到焦点再在列表内部查找。
     */
    open fun focusSearch(direction: Int, focused: View?, args: FocusSearchArgs): View? {
        val containing = focused?.isContained(recyclerView).orFalse()
        // A null focus, or one outside the list, starts the search with no reference view and no
        // current item.
        if (!containing) {
            return searchNext(null, null, direction, args)
        }
        val holder = if (focused != null) recyclerView.findContainingViewHolder(focused) else null
        val intercept = if (holder is FocusSearchListener) {
            holder.onInterceptFocusSearch(focused, direction, args)
        } else {
            null
        }
        // The current item answers only if it both intercepts and returns a view. A null from
        // onFocusSearch falls back to the list-wide search below.
        if (intercept.orFalse()) {
            val focusedSearch = if (holder is FocusSearchListener) {
                holder.onFocusSearch(focused, direction, args)
            } else {
                null
            }
            if (focusedSearch != null) {
                return focusedSearch
            }
        }
        return searchNext(focused, focused, direction, args)
    }

    /**
     * 当前焦点所属 viewholder 为多焦点响应时不拦截，否则交给对外回调拦截
     */
    open fun onInterceptFocusSearch(
        currentFocusView: View?,
        direction: Int,
        args: FocusSearchArgs
    ): View? {
        // holder is null for a null view or one outside the list, so the callback still runs in
        // those cases.
        val holder = currentFocusView?.let { recyclerView.findContainingViewHolder(it) }
        val multipleFocus = if (holder is FocusSearchListener) {
            holder.isMultipleFocus()
        } else {
            null
        }
        // A multi-focus item never triggers the external callback; other listener holders,
        // non-listener holders and views outside the list all do.
        return if (multipleFocus.orFalse()) {
            null
        } else {
            callback?.onInterceptFocusSearch(currentFocusView, direction, args)
        }
    }

    /**
     * 传递焦点，检查是否使用当前焦点所属的 Recycler view 的默认焦点
     */
    open fun searchNext(
        currentFocusView: View?,
        focused: View?,
        direction: Int,
        args: FocusSearchArgs
    ): View? {
        // Cleared on every call, including recursive ones, so a flag set by a listener or callback
        // in an earlier pass does not carry over.
        args.edgeTouched = false
        val view = onInterceptFocusSearch(currentFocusView, direction, args)
        if (view != null) {
            return view
        }
        // On recursion, focused is the previously hit view, so each pass steps one view further in
        // the direction.
        var nextFocusView = FocusFinder.getInstance().findNextFocus(recyclerView, focused, direction)
        if (nextFocusView == null) {
            // 找不到下一焦点，代表触碰到 recyclerview 边界
            return null
        }
        // 判断命中的 view 是否含有自定义 viewholder 附着，如果有，则返回默认焦点
        val containingViewHolder = recyclerView.findContainingViewHolder(nextFocusView)
        // The hit item is asked with the original currentFocusView, not with the view that was
        // hit.
        val intercept = if (containingViewHolder is FocusSearchListener) {
            containingViewHolder.onInterceptFocusSearch(currentFocusView, direction, args)
        } else {
            null
        }
        if (intercept.orFalse()) {
            // Example: moving DOWN from a view inside item A hits another view of A, so A picks
            // the target with onFocusSearch. If the hit is in item B, B's getDefaultFocusView
            // picks its entry view. A null from either repeats the search past the hit view.
            nextFocusView = if (currentFocusView?.isContained(containingViewHolder?.itemView).orFalse()) {
                if (containingViewHolder is FocusSearchListener) {
                    containingViewHolder.onFocusSearch(currentFocusView, direction, args)
                } else {
                    null
                }
            } else {
                if (containingViewHolder is FocusSearchListener) {
                    containingViewHolder.getDefaultFocusView(nextFocusView, direction, args)
                } else {
                    null
                }
            } ?: searchNext(currentFocusView, nextFocusView, direction, args)
        }
        // Recursion ends when FocusFinder returns null, or at a view whose item does not intercept
        // or answers with a non-null view.
        return nextFocusView
    }

    fun setInterceptFocusSearchCallback(callback: InterceptFocusSearchCallback?) {
        this.callback = callback
    }
}
