/*
 * Wraps one content view in a frame that fills its parent and forwards view events to a listener.
 * Attaching fires onCreate, each finished child draw fires onFinishDraw, and a change to VISIBLE
 * or INVISIBLE fires onResume or onPause. mListener must be set before attachView, or onCreate is
 * lost.
 */
package com.vallevan.lib.pagespeed

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

class PageSpeedFrameLayout(var act: Context) : FrameLayout(act) {
    var mListener: PageSpeedListener? = null
    fun attachView(view: View?): ViewGroup {
        view?.let {
            if (it.layoutParams != null) {
                layoutParams = it.layoutParams
            }
        }

        addView(view, FrameLayout.LayoutParams(-1, -1))
        mListener?.onCreate()
        return this
    }

    override fun dispatchDraw(canvas: Canvas?) {
        super.dispatchDraw(canvas)
        mListener?.onFinishDraw()
    }

    override fun dispatchVisibilityChanged(changedView: View, visibility: Int) {
        super.dispatchVisibilityChanged(changedView, visibility)
        // GONE fires neither callback.
        when (visibility) {
            View.VISIBLE -> {
                mListener?.onResume()
            }

            View.INVISIBLE -> {
                mListener?.onPause()
            }
        }
    }

    interface PageSpeedListener {
        fun onFinishDraw()
        fun onCreate()
        fun onPause()
        fun onResume()
    }
}
