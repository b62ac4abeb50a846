/*
 * Builds width animations for top bar item views. Entering items grow from a width of zero to
 * their measured natural width, and exiting items shrink from their current width to zero while
 * fading out. Each updater turns the progress value into a width by linear interpolation, writes
 * it into the layout params and clips drawing to that width. Reset returns the width to wrap
 * content and removes the clip. The in updater needs init before setValue, because only init
 * measures its end width.
 */
package com.galrator.tv.yst.topbar.view.ui.anim

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import app.core.TopBarViewState
import app.core.ViewHolderAnimator

class CommonItemAnimatorBuilder : ViewHolderAnimator() {

    override fun createEnterUpdater(holder: RecyclerView.ViewHolder, data: TopBarViewState): InAnimationUpdater {
        return InAnimationUpdater(holder.itemView)
    }

    override fun createExitUpdater(holder: RecyclerView.ViewHolder, data: TopBarViewState): OutAnimationUpdater {
        return OutAnimationUpdater(holder.itemView)
    }

    @Keep
    class OutAnimationUpdater(private val mView: View?) : AnimUpdater {

        private var mStartWidth = 0
        private var mEndWidth = 0
        private var mDiffWidth: Int = 0

        private var mDefaultWidth = ViewGroup.LayoutParams.WRAP_CONTENT

        init {
            // The start width is captured once, at construction. mEndWidth stays 0, so a 200 px
            // view gets mDiffWidth -200.
            mStartWidth = mView?.width ?: 0
            mDiffWidth = mEndWidth - mStartWidth
            init()
        }

        override fun init() {
        }

        override fun setValue(value: Float) {
            if (mView == null) {
                return
            }
            // With start 200, diff -200 and value 0.25, the new width is 200 - 50 = 150.
            val newWidth = mStartWidth + (mDiffWidth * value).toInt()
            // An unchanged width returns early, which also skips this frame's alpha update.
            if (mView.layoutParams?.width == newWidth) {
                return
            }
            val lp = mView.layoutParams
            lp?.width = newWidth
            mView.layoutParams = lp
            mView.alpha = 1 - value

            // Height is unbounded, so only content beyond the shrinking width is hidden.
            ViewCompat.setClipBounds(mView, Rect(0, 0, newWidth, Int.MAX_VALUE))

        }

        override fun reset() {
            if (mView == null) {
                return
            }
            val lp = mView.layoutParams
            lp?.width = mDefaultWidth
            mView.layoutParams = lp
            mView.alpha = 1f
            ViewCompat.setClipBounds(mView, null)
        }
    }

    @Keep
    class InAnimationUpdater(private val mView: View?) : AnimUpdater {

        private var mStartWidth = 0
        private var mEndWidth = 0
        private var mDiffWidth: Int = 0

        private var mDefaultWidth = ViewGroup.LayoutParams.WRAP_CONTENT


        override fun init() {
            // Measure the view's natural width to use as the end width
            val widthSpec =
                View.MeasureSpec.makeMeasureSpec((1 shl 30) - 1, View.MeasureSpec.AT_MOST)
            mView?.measure(widthSpec, widthSpec)
            mEndWidth = mView?.measuredWidth ?: 0
            mDiffWidth = mEndWidth - mStartWidth
            if (mView == null) {
                return
            }
            val lp = mView.layoutParams
            // Collapses the view to width 0 before the first frame.
            lp?.width = mStartWidth
            mView.layoutParams = lp
        }

        override fun setValue(value: Float) {
            if (mView == null) {
                return
            }
            // A measured width of 180 at value 0.5 gives 0 + 90 = 90.
            val newWidth = mStartWidth + (mDiffWidth * value).toInt()
            if (mView.layoutParams?.width == newWidth) {
                return
            }
            val lp = mView.layoutParams
            lp?.width = newWidth
            mView.layoutParams = lp

            ViewCompat.setClipBounds(mView, Rect(0, 0, newWidth, Int.MAX_VALUE))

        }

        override fun reset() {
            if (mView == null) {
                return
            }
            val lp = mView.layoutParams
            // Uses WRAP_CONTENT rather than the measured width, so layout sizes the view
            // afterwards. Alpha is left untouched because this updater never changes it.
            lp?.width = mDefaultWidth
            mView.layoutParams = lp
            ViewCompat.setClipBounds(mView, null)
        }
    }
}
