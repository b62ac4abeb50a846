package com.vallevan.lib.util

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/** true 显示（VISIBLE）并执行 block 配置视图，false 隐藏并不占位（GONE） */
fun <T : View> T.setVisible(visible: Boolean, block: (T.() -> Unit)? = null) {
    visibility = if (visible) View.VISIBLE else View.GONE
    if (visible) block?.invoke(this)
}

@JvmName("setVisibleOf")
fun setVisible(view: View?, visible: Boolean) {
    view?.setVisible(visible)
}

/** true 隐藏但保留占位（INVISIBLE），false 显示 */
fun View.setInVisible(invisible: Boolean) {
    visibility = if (invisible) View.INVISIBLE else View.VISIBLE
}

/** 是否为 VISIBLE；赋值同 [setVisible] */
var View.visible: Boolean
    @JvmName("getVisibleProperty") get() = visibility == View.VISIBLE
    @JvmName("setVisibleProperty") set(value) = setVisible(value)

@JvmName("getVisibleOf")
fun View.getVisible(): Boolean = visible

private inline fun View.updateMargin(block: ViewGroup.MarginLayoutParams.() -> Unit) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    params.block()
    layoutParams = params
}

private val View.marginParams: ViewGroup.MarginLayoutParams?
    get() = layoutParams as? ViewGroup.MarginLayoutParams

fun View.setTopMargin(margin: Int) = updateMargin { topMargin = margin }

@JvmName("setTopMarginOf")
fun setTopMargin(view: View?, margin: Int) {
    view?.setTopMargin(margin)
}

fun View.setBottomMargin(margin: Int) = updateMargin { bottomMargin = margin }

fun View.setLeftMargin(margin: Int) = updateMargin { leftMargin = margin }

@JvmName("setLeftMarginOf")
fun setLeftMargin(view: View?, margin: Int) {
    view?.setLeftMargin(margin)
}

fun View.setRightMargin(margin: Int) = updateMargin { rightMargin = margin }

fun View.setStartMargin(margin: Int) = updateMargin { marginStart = margin }

@JvmName("setStartMarginOf")
fun setStartMargin(view: View?, margin: Int) {
    view?.setStartMargin(margin)
}

fun View.setEndMargin(margin: Int) = updateMargin { marginEnd = margin }

@JvmName("getEndMarginOf")
fun View.getEndMargin(): Int = marginParams?.marginEnd ?: 0

var View.leftMargin: Int
    @JvmName("getLeftMarginProperty") get() = marginParams?.leftMargin ?: 0
    @JvmName("setLeftMarginProperty") set(value) = setLeftMargin(value)

var View.startMargin: Int
    @JvmName("getStartMarginProperty") get() = marginParams?.marginStart ?: 0
    @JvmName("setStartMarginProperty") set(value) = setStartMargin(value)

var View.bottomMargin: Int
    @JvmName("getBottomMarginProperty") get() = marginParams?.bottomMargin ?: 0
    @JvmName("setBottomMarginProperty") set(value) = setBottomMargin(value)

fun View.setLeftPadding(padding: Int) = setPadding(padding, paddingTop, paddingRight, paddingBottom)

fun View.setTopPadding(padding: Int) = setPadding(paddingLeft, padding, paddingRight, paddingBottom)

fun View.setBottomPadding(padding: Int) = setPadding(paddingLeft, paddingTop, paddingRight, padding)

fun View.setStartPadding(padding: Int) = setPaddingRelative(padding, paddingTop, paddingEnd, paddingBottom)

fun View.setEndPadding(padding: Int) = setPaddingRelative(paddingStart, paddingTop, padding, paddingBottom)

@JvmName("getStartPaddingOf")
fun View.getStartPadding(): Int = paddingStart

@JvmName("getEndPaddingOf")
fun View.getEndPadding(): Int = paddingEnd

/** 宽高（first 宽，second 高）：取布局参数中的固定值，未固定时取测量后的实际值；尚未测量时仍为布局参数（MATCH_PARENT / WRAP_CONTENT） */
val View.size: Pair<Int, Int>
    get() {
        val params = layoutParams
        val w = params?.width?.takeIf { it > 0 } ?: width.takeIf { it > 0 } ?: params?.width ?: 0
        val h = params?.height?.takeIf { it > 0 } ?: height.takeIf { it > 0 } ?: params?.height ?: 0
        return w to h
    }

@JvmName("getSizeOf")
fun View.getSize(): Pair<Int, Int> = size

/** 设置布局参数的宽高（first 宽，second 高） */
fun View.setSize(size: Pair<Int, Int>) {
    val params = layoutParams ?: ViewGroup.LayoutParams(size.first, size.second)
    params.width = size.first
    params.height = size.second
    layoutParams = params
}

/** 视图顶部相对祖先视图的距离；ancestor 不是其祖先时累加到根视图 */
fun View.getTopInAncestor(ancestor: View?): Int {
    var top = 0
    var current: View? = this
    while (current != null && current !== ancestor) {
        top += current.top
        current = current.parent as? View
    }
    return top
}

@JvmName("getTopInAncestorOf")
fun getTopInAncestor(view: View?, ancestor: View?): Int = view?.getTopInAncestor(ancestor) ?: 0

/** 视图左侧相对祖先视图的距离；ancestor 不是其祖先时累加到根视图 */
fun View.getLeftInAncestor(ancestor: View?): Int {
    var left = 0
    var current: View? = this
    while (current != null && current !== ancestor) {
        left += current.left
        current = current.parent as? View
    }
    return left
}

/** 视图已显示且整块落在屏幕可见区域内 */
val View.isFullVisibleToUser: Boolean
    @JvmName("isFullVisibleToUserOf")
    get() {
        if (!isAttachedToWindow || !isShown || width <= 0 || height <= 0) return false
        val rect = Rect()
        return getGlobalVisibleRect(rect) && rect.width() >= width && rect.height() >= height
    }

fun View.isFullVisibleToUser(): Boolean = isFullVisibleToUser

@JvmName("isFullVisibleToUserFor")
fun isFullVisibleToUser(view: View?): Boolean = view?.isFullVisibleToUser == true

/** 视图没有任何部分对用户可见 */
fun View.isInvisibleToUser(): Boolean {
    if (!isAttachedToWindow || !isShown) return true
    return !getGlobalVisibleRect(Rect())
}

@JvmName("isInvisibleToUserOf")
fun isInvisibleToUser(view: View?): Boolean = view?.isInvisibleToUser() ?: true

/** 视图是 parent 本身或位于 parent 之内 */
fun View.isContained(parent: View?): Boolean {
    parent ?: return false
    var current: View? = this
    while (current != null) {
        if (current === parent) return true
        current = current.parent as? View
    }
    return false
}

@JvmName("isContainedOf")
fun isContained(view: View?, parent: View?): Boolean = view?.isContained(parent) == true

/** 最近的 RecyclerView 祖先 */
fun View.getRecyclerViewParent(): RecyclerView? {
    var current = parent
    while (current != null) {
        if (current is RecyclerView) return current
        current = current.parent
    }
    return null
}

@JvmName("getRecyclerViewParentOf")
fun getRecyclerViewParent(view: View?): RecyclerView? = view?.getRecyclerViewParent()

/** 按顺序让可见的子视图获取焦点，有一个成功即返回 true */
fun ViewGroup.requestFocusToChild(): Boolean {
    for (i in 0 until childCount) {
        val child = getChildAt(i)
        if (child.visibility == View.VISIBLE && child.requestFocus()) return true
    }
    return false
}

@JvmName("requestFocusToChildOf")
fun requestFocusToChild(group: ViewGroup?): Boolean = group?.requestFocusToChild() == true

/** 内容超出可视区域、可以上下滚动 */
fun View.canScroll(): Boolean = canScrollVertically(1) || canScrollVertically(-1)

/** 深度优先找到第一个可见且可获焦的视图（包括自身） */
fun View.findFocusableView(): View? {
    if (visibility != View.VISIBLE) return null
    if (isFocusable && this !is ViewGroup) return this
    if (this is ViewGroup) {
        if (descendantFocusability != ViewGroup.FOCUS_BLOCK_DESCENDANTS) {
            for (i in 0 until childCount) {
                getChildAt(i).findFocusableView()?.let { return it }
            }
        }
        if (isFocusable) return this
    }
    return null
}
