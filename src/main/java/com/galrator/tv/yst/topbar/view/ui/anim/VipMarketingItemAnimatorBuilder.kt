/*
 * Animates a VIP marketing item's width for RecyclerView enter and exit, giving each holder's
 * itemView a new enter or exit updater. The enter updater measures the natural width, snaps the
 * item to a fixed start width and widens it back as progress rises. The exit updater narrows the
 * item from the width captured at construction to a fixed end width while fading the background
 * and the marketing text. Reset on either updater returns the view to WRAP_CONTENT at full
 * opacity.
 */
package com.galrator.tv.yst.topbar.view.ui.anim

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import app.core.TopBarViewState
import app.core.ViewHolderAnimator
import com.galrator.tv.yst.R
import com.vallevan.lib.util.res2Dimension

class VipMarketingItemAnimatorBuilder : ViewHolderAnimator() {

    override fun createEnterUpdater(holder: RecyclerView.ViewHolder, data: TopBarViewState): InAnimationUpdater {
        return InAnimationUpdater(holder.itemView)
    }

    override fun createExitUpdater(holder: RecyclerView.ViewHolder, data: TopBarViewState): OutAnimationUpdater {
        return OutAnimationUpdater(holder.itemView)
    }

    @Keep
    class InAnimationUpdater(private val mView: View?) : AnimUpdater {

        private var mStartWidth = res2Dimension(R.dimen.px_60)
        private var mEndWidth = 0
        private var mDefaultWidth = ViewGroup.LayoutParams.WRAP_CONTENT

        private var mDiffWidth = 0

        /**
         * Must run before setValue: until then mDiffWidth is 0, and every frame keeps the start
         * width.
         */
        override fun init() {
            // Same unbounded AT_MOST measure as the search item uses, giving the natural width
            // that the enter animation ends at.
            val measureSpec = View.MeasureSpec.makeMeasureSpec((Int.MAX_VALUE shr 1), View.MeasureSpec.AT_MOST)
            mView?.measure(measureSpec, measureSpec)
            mEndWidth = mView?.measuredWidth ?: 0
            // The diff comes from the measured width and is taken before the layout width is
            // narrowed below.
            mDiffWidth = mEndWidth - mStartWidth

            mView?.apply {
                val lp = layoutParams
                lp?.width = mStartWidth
                layoutParams = lp
            }
        }

        override fun reset() {
            mView?.apply {
                // 恢复宽度
                val lp = layoutParams
                lp?.width = mDefaultWidth
                layoutParams = lp
            }
        }

        override fun setValue(progress: Float) {
            val newWidth = mStartWidth + (mDiffWidth * progress).toInt()
            // An equal width needs no relayout, so the frame is skipped.
            if (mView?.layoutParams?.width == newWidth) return
            mView?.apply {
                val lp = layoutParams
                lp?.width = newWidth
                layoutParams = lp
            }
        }

    }

    @Keep
    class OutAnimationUpdater(private val mView: View?) : AnimUpdater {

        private var mAlphaViews: List<View>? = null

        private var mStartWidth = 0
        private var mEndWidth = res2Dimension(R.dimen.px_60)

        private var mDefaultWidth = ViewGroup.LayoutParams.WRAP_CONTENT

        private var mDiffWidth = 0

        init {
            // Captured once at construction, so later size changes of the view don't move the
            // start point.
            mStartWidth = mView?.width ?: 0
            mDiffWidth = mEndWidth - mStartWidth
            init()
        }

        override fun init() {
            val tvMarketingText = mView?.findViewById<View>(R.id.tvMarketingText)
            tvMarketingText?.let {
                // With no tvMarketingText the list stays null, and only the width and background
                // animate.
                mAlphaViews = arrayListOf(it)
            }

        }

        override fun reset() {
            mView?.apply {
                // 恢复宽度
                val lp = layoutParams
                lp?.width = mDefaultWidth
                layoutParams = lp
                background?.alpha = 255
            }
            mAlphaViews?.forEach {
                it.alpha = 1f
            }
        }

        override fun setValue(progress: Float) {
            val newWidth = mStartWidth + (mDiffWidth * progress).toInt()
            if (mView?.layoutParams?.width == newWidth) return

            mView?.apply {
                val lp = layoutParams
                lp?.width = newWidth
                layoutParams = lp
            }

            // At progress 1 the background alpha is 0 and the text is fully transparent; reset
            // restores 255 and 1f.
            mView?.background?.alpha = (255 * (1 - progress)).toInt()
            mAlphaViews?.forEach {
                it.alpha = 1 - progress
            }
        }

    }

}
