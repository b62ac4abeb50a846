/*
 * Animates a search item's width, content start padding and fade for RecyclerView enter and exit,
 * giving each holder's itemView a new enter or exit updater. The enter updater measures the item's
 * natural width, narrows it to a fixed start width, and widens it back as progress goes from 0 to
 * 1 while easing the padding. The exit updater captures the current width when built, narrows the
 * item to a fixed end width, and fades the background and text views. Each reset returns the item
 * to WRAP_CONTENT width with its padding restored.
 */
package com.galrator.tv.yst.topbar.view.ui.anim

import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import app.core.TopBarViewState
import app.core.ViewHolderAnimator
import com.galrator.tv.yst.R
import com.vallevan.lib.util.getStartPadding
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setStartPadding

class SearchItemAnimatorBuilder : ViewHolderAnimator() {

    override fun createEnterUpdater(holder: RecyclerView.ViewHolder, data: TopBarViewState): InAnimationUpdater {
        return InAnimationUpdater(holder.itemView)
    }

    override fun createExitUpdater(holder: RecyclerView.ViewHolder, data: TopBarViewState): OutAnimationUpdater {
        return OutAnimationUpdater(holder.itemView)
    }

    @Keep
    class InAnimationUpdater(private val mView: View?) : AnimUpdater {

        private var mContentView: View? = null

        /**
         * Width the item snaps to when the enter animation starts; the end width is known only
         * after init measures the view.
         */
        private var mStartWidth = res2Dimension(R.dimen.px_60)
        private var mStartStartPadding = res2Dimension(R.dimen.px_15)
        private var mEndStartPadding = res2Dimension(R.dimen.px_20)
        private var mEndWidth = 0
        private var mDefaultWidth = ViewGroup.LayoutParams.WRAP_CONTENT

        /**
         * Spans from start to end values, computed once in init so that setValue only scales them
         * by progress.
         */
        private var mDiffWidth = 0
        private var mDiffStartPadding = 0

        override fun init() {
            mContentView = mView?.findViewById(R.id.llContent)
            // AT_MOST with Int.MAX_VALUE shr 1, the largest size a MeasureSpec can hold in its
            // size bits, lets the view report its natural wrap-content width with no practical
            // bound.
            val measureSpec = View.MeasureSpec.makeMeasureSpec((Int.MAX_VALUE shr 1), View.MeasureSpec.AT_MOST)
            mView?.measure(measureSpec, measureSpec)
            mEndWidth = mView?.measuredWidth ?: 0
            mView?.apply {
                val lp = layoutParams
                // Reassigning layoutParams makes the view request a new layout, so the narrowed
                // width takes effect.
                lp?.width = mStartWidth
                layoutParams = lp
            }
            mView?.findViewById<View>(R.id.llContent)?.setStartPadding(mStartStartPadding)

            // For example, a measured width of 210 and a start width of 50 give mDiffWidth 160.
            mDiffWidth = mEndWidth - mStartWidth
            mDiffStartPadding = mEndStartPadding - mStartStartPadding
        }

        /**
         * Leaves the item in the state the animation reaches at progress 1: wrap-content width and
         * the end padding.
         */
        override fun reset() {
            mView?.apply {
                // 恢复宽度
                val lp = layoutParams
                lp?.width = mDefaultWidth
                layoutParams = lp
                findViewById<View>(R.id.llContent)?.setStartPadding(mEndStartPadding)
            }
        }

        override fun setValue(progress: Float) {
            // Linear interpolation: with a start of 50 and a diff of 160, progress 0.25 gives 50 +
            // 40 = 90, and toInt truncates toward zero.
            val newWidth = mStartWidth + (mDiffWidth * progress).toInt()
            // Skips the relayout when the width is unchanged; the padding update below is skipped
            // on such frames too.
            if (mView?.layoutParams?.width == newWidth) return

            mView?.apply {
                val lp = layoutParams
                lp?.width = newWidth
                layoutParams = lp
            }

            mContentView?.apply {
                setStartPadding((mStartStartPadding + mDiffStartPadding * progress).toInt())
            }
        }

    }

    @Keep
    class OutAnimationUpdater(private val mView: View?) : AnimUpdater {
        /**
         * Views faded together with the background; init fills this from whichever of the three
         * ids exist.
         */
        private var mAlphaViews: List<View>? = null
        private var mContentView: View? = null

        private var mStartWidth = 0
        private var mStartStartPadding = 0
        /**
         * Padding the content reaches at progress 1, while mDefaultEndStartPadding is what reset
         * restores.
         */
        private var mEndStartPadding = res2Dimension(R.dimen.px_5)
        private var mDefaultEndStartPadding = res2Dimension(R.dimen.px_15)

        private var mEndWidth = res2Dimension(R.dimen.px_40)

        private var mDefaultWidth = ViewGroup.LayoutParams.WRAP_CONTENT

        private var mDiffWidth = 0
        private var mDiffStartPadding = 0

        init {
            // The start is the view's current laid-out width, so the updater must be built while
            // the item is still laid out; a width of 0 makes the animation run from 0 to the end
            // width.
            mStartWidth = mView?.width ?: 0
            mDiffWidth = mEndWidth - mStartWidth
            // Called here because Kotlin runs property initialisers and init blocks in declaration
            // order, so every field above is already set.
            init()
        }

        override fun init() {
            val llcontent = mView?.findViewById<View>(R.id.llContent)
            // Without the content view the start padding stays 0, and mDiffStartPadding equals the
            // end padding.
            if (llcontent != null) mStartStartPadding = llcontent.getStartPadding()
            mContentView = llcontent
            mDiffStartPadding = mEndStartPadding - mStartStartPadding

            // The list holds prefix, suffix and text in that order; ids that are absent are left
            // out rather than stored as null.
            val list = ArrayList<View>()
            mView?.findViewById<View>(R.id.llEmojiPrefix)?.let {
                list.add(it)
            }
            mView?.findViewById<View>(R.id.llEmojiSuffix)?.let {
                list.add(it)
            }

            mView?.findViewById<View>(R.id.tvText)?.let {
                list.add(it)
            }

            mAlphaViews = list
        }

        override fun reset() {
            mView?.apply {
                // 恢复宽度
                val lp = layoutParams
                lp?.width = mDefaultWidth
                layoutParams = lp
                // Background alpha ranges from 0 to 255, so 255 undoes the fade applied in
                // setValue.
                background?.alpha = 255
            }
            mContentView?.setStartPadding(mDefaultEndStartPadding)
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

            mContentView?.apply {
                setStartPadding((mStartStartPadding + mDiffStartPadding * progress).toInt())
            }

            // Alpha falls linearly to 0: progress 0.25 gives background alpha 191 (255 * 0.75 =
            // 191.25, truncated) and child alpha 0.75.
            mView?.background?.alpha = (255 * (1 - progress)).toInt()
            mAlphaViews?.forEach {
                it.alpha = 1 - progress
            }
        }

    }

}
