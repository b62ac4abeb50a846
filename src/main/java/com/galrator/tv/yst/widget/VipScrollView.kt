/*
 * A NestedScrollView that takes over a gesture's up event when the finger has moved vertically
 * more than the system touch slop since the down event, so children do not get that up. Each
 * constructor reads the slop from ViewConfiguration, and the down position is kept in fields
 * between calls to onInterceptTouchEvent.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration

import androidx.core.widget.NestedScrollView

class VipScrollView : NestedScrollView {
    private var downX = 0
    private var downY = 0
    private var mTouchSlop = 0

    constructor(context: Context) : super(context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop()
    }

    /**
     * Example: with a slop of 16, a down at y=100 and an up at y=120 give 20 > 16, so the up is
     * intercepted; an up at y=110 goes to the normal handling.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                // Raw screen coordinates are used, so scrolling of this view does not shift the
                // measured distance.
                downX = ev.rawX.toInt()
                downY = ev.rawY.toInt()
            }

            MotionEvent.ACTION_UP -> {
                val moveY = ev.rawY.toInt()
                if (Math.abs(moveY - downY) > mTouchSlop) { //纵向移动超过touchSlop时，抬起事件由自己拦截
                    return true
                }
            }
        }
        return super.onInterceptTouchEvent(ev)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop()
    }
}
