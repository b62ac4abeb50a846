/*
 * FrameLayout host that offers each key event to its children first. When a D-pad press is not
 * consumed and focus is inside, it moves focus itself, using a FocusFinder search rooted at this
 * container. A down press handled this way sets keyHandledByFocus, so the matching up event is
 * swallowed too; every other outcome clears the flag. requestChildFocus records the focused
 * descendant in lastFocusView, and requestFocusToLast tries that view before falling back to
 * requestFocusToChild. An optional OnDrawListener runs after each dispatchDraw.
 */
package com.vallevan.lib.dynamic

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import com.vallevan.lib.util.requestFocusToChild
import tv.danmaku.android.log.BLog

open class DynamicWrapperContainerView : FrameLayout {

    /**
     * Deepest focused view under the child that last took focus, not the direct child itself, so
     * focus can return to the exact view.
     */
    private var lastFocusView: View? = null
    /**
     * Set only when a DOWN was turned into a focus move, and cleared by the next event that
     * reaches the checks below.
     */
    private var keyHandledByFocus = false
    private var onDrawListener: OnDrawListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        // Called after the children have drawn in this pass.
        onDrawListener?.onPostDraw()
    }

    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        if (event == null) {
            return false
        }
        // 先交给Dynamic view自己分发
        if (super.dispatchKeyEvent(event)) {
            BLog.d(TAG, "container dispatch event $event,super.dispatch return true")
            keyHandledByFocus = false
            return true
        }
        // 焦点在DynamicView上且DynamicView无法消费按键事件时，手动寻找下一焦点
        // item focus在keyDown被消费时，记为handledByFindFocus，对应的keyUp直接消费
        if (hasFocus() && event.action == KeyEvent.ACTION_UP && keyHandledByFocus) {
            BLog.d(TAG, "container dispatch event $event,handledByFindFocus return true")
            keyHandledByFocus = false
            return true
        }
        // Only DOWN events move focus. A D-pad key with any modifier, or any other key, maps to 0
        // and falls through to return false.
        if (hasFocus() && event.action == KeyEvent.ACTION_DOWN) {
            val direction = when (event.keyCode) {
                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (event.hasNoModifiers()) View.FOCUS_UP else 0
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (event.hasNoModifiers()) View.FOCUS_DOWN else 0
                }

                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (event.hasNoModifiers()) View.FOCUS_LEFT else 0
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (event.hasNoModifiers()) View.FOCUS_RIGHT else 0
                }

                else -> 0
            }
            if (direction != 0) {
                // Not null here because hasFocus() is true.
                val currentFocus = findFocus()
                // The request climbs parents to this container's focusSearch override, which
                // limits the search to this subtree unless an intermediate group answers first.
                // Null means no candidate in that direction.
                val newFocus = currentFocus.focusSearch(direction)
                BLog.d(TAG, "container newFocus $newFocus")
                if (newFocus != null) {
                    // If the target refuses focus, the event falls through to return false, so
                    // outer views may handle it.
                    val result = newFocus.requestFocus()
                    if(result) {
                        BLog.d(TAG, "container newFocus gain focus, return true")
                        keyHandledByFocus = true
                        return true
                    }
                }
            }
        }
        BLog.d(TAG, "container dispatch event hasFocus: ${hasFocus()} return false")
        keyHandledByFocus = false
        return false
    }

    override fun requestChildFocus(child: View, focused: View?) {
        // A null focused view is ignored, and lastFocusView keeps its previous value.
        if (focused == null) {
            return
        }
        BLog.i(TAG, "nextchild = $child,focused = $focused")
        try {
            super.requestChildFocus(child, focused)
            lastFocusView = child.findFocus()
            BLog.i(TAG, "mLastFocusView = $lastFocusView")
        } catch (exception: NullPointerException) {
            // A NullPointerException from the superclass is logged and swallowed, and
            // lastFocusView is left unchanged.
            BLog.e(TAG, "requestChildFocus error:$exception")
        }
    }

    fun requestFocusToLast(): Boolean {
        BLog.d(TAG, "requestFocusToLast")
        // A failed request, for example from a view that is no longer focusable, falls back to
        // requestFocusToChild on this container.
        if (lastFocusView?.requestFocus() == true) {
            return true
        }
        return requestFocusToChild(this)
    }

    override fun focusSearch(focused: View?, direction: Int): View? {
        // Every search that reaches this view uses it as the root, so it returns only views in its
        // own subtree, or null at the edge.
        return FocusFinder.getInstance().findNextFocus(this, focused, direction)
    }

    fun setOnDrawListener(listener: OnDrawListener?) {
        onDrawListener = listener
    }

    interface OnDrawListener {
        fun onPostDraw()
    }

    companion object {
        const val TAG = "DynamicViewContainerView"
    }
}
