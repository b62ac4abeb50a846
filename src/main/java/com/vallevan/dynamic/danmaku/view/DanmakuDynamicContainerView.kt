/*
 * A FrameLayout that moves D-pad focus among its own children and remembers the last focused
 * descendant. requestChildFocus records that descendant, and requestFocusToLast tries to restore
 * it. dispatchKeyEvent moves focus itself through focusSearch when no child consumed a D-pad
 * key-down. The handledByFindFocus flag ties a key-down it handled to the key-up that follows, so
 * that key-up is reported as consumed too.
 */
package com.vallevan.dynamic.danmaku.view

import android.content.Context
import android.util.AttributeSet
import android.view.FocusFinder
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import app.core.ViewFocusUtils
import tv.danmaku.android.log.BLog

open class DanmakuDynamicContainerView : FrameLayout {
    /**
     * Set only when dispatchKeyEvent moved focus itself on a key-down. Every other path through
     * dispatchKeyEvent clears it, so it covers at most the next key-up.
     */
    private var handledByFindFocus = false
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet)
    constructor(context: Context, attributeSet: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributeSet,
        defStyleAttr
    )

    private var lastFocusView: View? = null

    /**
     * Tries the remembered view first. If there is none, or it refuses focus, the method falls
     * back to ViewFocusUtils on the container itself and returns that result.
     */
    fun requestFocusToLast():Boolean{
        BLog.d("DanmakuDynamicContainerView","requestFocusToLast")
        val last = lastFocusView
        val requestFocus = last?.requestFocus() ?: false
        if(!requestFocus){
            return ViewFocusUtils.requestFocus(this)
        }
        return true
    }


    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        event ?: return false
        // Children see the event first. A consumed event ends here and clears the flag.
        if (super.dispatchKeyEvent(event)) {
            BLog.d("DanmakuDynamicContainerView","container dispatch event $event,super.dispatch return true")
            handledByFindFocus = false
            return true
        } else if (hasFocus() && event?.action == KeyEvent.ACTION_UP && handledByFindFocus){
            BLog.d("DanmakuDynamicContainerView","container dispatch event $event,handledByFindFocus return true")
            handledByFindFocus = false
            return true
        } else if (hasFocus() && event.action == KeyEvent.ACTION_DOWN){
            // Only unmodified arrow keys map to a direction. For example, DPAD_LEFT with Shift
            // held gives 0, so no search happens and the method returns false.
            val direction = when(event.keyCode){
                KeyEvent.KEYCODE_DPAD_LEFT -> {
                    if (event.hasNoModifiers()){
                        FOCUS_LEFT
                    } else {
                        0
                    }
                }

                KeyEvent.KEYCODE_DPAD_RIGHT -> {
                    if (event.hasNoModifiers()){
                        FOCUS_RIGHT
                    } else {
                        0
                    }
                }

                KeyEvent.KEYCODE_DPAD_UP -> {
                    if (event.hasNoModifiers()){
                        FOCUS_UP
                    } else {
                        0
                    }
                }

                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    if (event.hasNoModifiers()){
                        FOCUS_DOWN
                    } else {
                        0
                    }
                }

                else -> 0
            }
            if (direction != 0){
                // findFocus is non-null because hasFocus() was true. View.focusSearch climbs the
                // parent chain, reaching this container's focusSearch override unless an
                // intermediate group answers first.
                val findFocus = findFocus().focusSearch(direction)
                BLog.d("DanmakuDynamicContainerView", "container newFocus ${findFocus}")
                if (findFocus != null && findFocus.requestFocus()){
                    BLog.d("DanmakuDynamicContainerView","container newFocus gain focus, return true")
                    handledByFindFocus = true
                    return true
                }
            }
        }
        BLog.d("DanmakuDynamicContainerView","container dispatch event hasFocus: ${hasFocus()} return false")
        handledByFindFocus = false
        return false
    }

    override fun requestChildFocus(child: View, focused: View?) {
        // A null focused view is ignored, so lastFocusView keeps its old value and parents are not
        // notified.
        if (focused == null){
            return
        }
        BLog.i("DanmakuDynamicContainerView", "nextchild = $child,focused = $focused")
        try {
            super.requestChildFocus(child, focused)
            // Stores the focused descendant rather than the direct child, so requestFocusToLast
            // returns to the exact view.
            lastFocusView = child.findFocus()
            BLog.i("DanmakuDynamicContainerView", "mLastFocusView = $lastFocusView")
        } catch (throwable: NullPointerException) {
            BLog.e("DanmakuDynamicContainerView", "requestChildFocus error:$throwable")
        }
    }

    /**
     * FocusFinder searches only inside this container, so directional search through this method
     * never leaves it. A null result means no candidate exists in that direction.
     */
    override fun focusSearch(focused: View?, direction: Int): View? {
        return FocusFinder.getInstance().findNextFocus(this, focused, direction)
    }

    companion object
}
