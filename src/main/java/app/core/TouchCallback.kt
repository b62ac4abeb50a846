/*
 * Declares callbacks for a source view's touch, drag-state, layout, scroll and detach events. The
 * Boolean methods return a result to their caller, with the meaning set by the implementation.
 */
package app.core

import android.view.MotionEvent
import android.view.View

interface TouchCallback {
    fun onFinish()
    fun onTouchDown(event: MotionEvent?, sourceView: View?): Boolean
    fun onTouchUp(event: MotionEvent?, sourceView: View?): Boolean
    fun onTouchMove(event: MotionEvent?, sourceView: View?): Boolean
    fun onDragStateChanged(state: Int, edge: Int, isTop: Boolean, isBottom: Boolean, sourceView: View?)

    fun onDispatchEvent(left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int, dispatchLayout: Boolean, sourceView: View?): Boolean
    fun onScrollChanged(scrollX: Int, scrollY: Int, oldX: Int, oldY: Int, sourceView: View?)
    fun onViewDetached(sourceView: View?)
}
