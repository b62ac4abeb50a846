/*
 * Draws an optional overlay drawable for a view, sized from the drawable's own padding so it can
 * reach past the rectangle the host passes in. The setters store the drawable, an enabled flag and
 * extra padding. The host then calls onDraw with its rectangle, which rebuilds the net padding
 * each time, insets each layer of a LayerDrawable, sets the bounds and draws.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import kotlin.math.min

class DrawProxy(private val mContext: Context, private val mView: View) : IDrawView {
    /**
     * Amounts taken off the drawable's padding per side; stored by setUpPadding and read only in
     * onDraw.
     */
    private var mPaddingBottom: Int = 0
    private var mPaddingLeft: Int = 0
    private var mPaddingRight: Int = 0
    private var mPaddingTop: Int = 0
    private var mUpDrawable: Drawable? = null
    private var mUpEnabled: Boolean = false
    /**
     * Scratch rect shared by adaptBackgroundPadding and the layer loop, so it holds only the
     * latest getPadding result.
     */
    private val mTempPadding = Rect()
    /**
     * Net outward extension per side, refilled by getPadding on every draw so earlier subtractions
     * do not pile up.
     */
    private val mUpPadding = Rect()

    /**
     * Reduces each side by the smaller of the background's padding and the view's padding; e.g.
     * drawable left 20, background left 8, view paddingLeft 12 gives 20 - 8 = 12.
     */
    private fun adaptBackgroundPadding() {
        val d = mView.background
        d?.let {
            if (it.getPadding(mTempPadding)) {
                mUpPadding.left -= min(mTempPadding.left, mView.paddingLeft)
                mUpPadding.right -= min(mTempPadding.right, mView.paddingRight)
                mUpPadding.top -= min(mTempPadding.top, mView.paddingTop)
                mUpPadding.bottom -= min(mTempPadding.bottom, mView.paddingBottom)
            }
        }
    }

    fun onDraw(canvas: Canvas, l: Int, t: Int, r: Int, b: Int) {
        if (mUpEnabled) {
            val d = mUpDrawable
            if (d != null) {
                var drawable = d
                if (drawable.getPadding(mUpPadding)) {
                    adaptBackgroundPadding()
                    // Continuing the example, mPaddingLeft 4 leaves 8, which is how far the
                    // overlay reaches left of l.
                    mUpPadding.left -= mPaddingLeft
                    mUpPadding.right -= mPaddingRight
                    mUpPadding.top -= mPaddingTop
                    mUpPadding.bottom -= mPaddingBottom
                    if (drawable is LayerDrawable) {
                        for (i in 0..drawable.numberOfLayers - 1) {
                            var layer = drawable.getDrawable(i)
                            if (layer.getPadding(mTempPadding)) {
                                // Each layer is inset by the net padding minus its own padding,
                                // e.g. net 8 and layer padding 3 gives inset 5; layers without
                                // padding get the full net value.
                                drawable.setLayerInset(
                                    i,
                                    mUpPadding.left - mTempPadding.left,
                                    mUpPadding.top - mTempPadding.top,
                                    mUpPadding.right - mTempPadding.right,
                                    mUpPadding.bottom - mTempPadding.bottom
                                )
                            } else {
                                drawable.setLayerInset(
                                    i,
                                    mUpPadding.left,
                                    mUpPadding.top,
                                    mUpPadding.right,
                                    mUpPadding.bottom
                                )
                            }
                        }
                    }
                    // l = 100 with net left 8 puts the left edge at 92; a negative net value pulls
                    // the edge inside the rectangle.
                    drawable.setBounds(
                        l - (mUpPadding.left),
                        t - (mUpPadding.top),
                        r + (mUpPadding.right),
                        b + (mUpPadding.bottom)
                    )
                } else {
                    // A drawable that reports no padding fills exactly l, t, r, b.
                    drawable.setBounds(l, t, r, b)
                }
                drawable.draw(canvas)
            }
        }
    }

    override fun setUpDrawable(upDrawable: Drawable?) {
        upDrawable?.let {
            // A null argument is ignored, and an equal drawable causes no redraw.
            if (!it.equals(mUpDrawable)) {
                mUpDrawable = it
                mView.invalidate()
                // Below KITKAT the parent is invalidated as well, as the overlay bounds can lie
                // outside l, t, r, b.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
                    var parent = mView.parent
                    if (parent is ViewGroup) {
                        var p = parent as ViewGroup?
                        p?.run {
                            invalidate()
                        }
                    }
                }
            }
        }
    }

    override fun setUpEnabled(upEnabled: Boolean) {
        if (upEnabled == mUpEnabled) {
            return
        }
        mUpEnabled = upEnabled
        mView.invalidate()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            var parent = mView.parent
            if (parent is ViewGroup) {
                var p = parent as ViewGroup?
                p?.run {
                    invalidate()
                }
            }
        }
    }

    override fun setUpPadding(paddingLeft: Int, paddingTop: Int, paddingRight: Int, paddingBottom: Int) {
        // Nothing is invalidated here; the values apply on the next onDraw.
        mPaddingLeft = paddingLeft
        mPaddingTop = paddingTop
        mPaddingRight = paddingRight
        mPaddingBottom = paddingBottom
    }

    override fun setUpDrawable(resId: Int) {
        // The view is invalidated afterwards even when the resolved drawable is null or equal to
        // the current one.
        setUpDrawable(ContextCompat.getDrawable(mContext, resId))
        mView.invalidate()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            var parent = mView.parent
            if (parent is ViewGroup) {
                var p = parent as ViewGroup?
                p?.run {
                    invalidate()
                }
            }
        }
    }

}
