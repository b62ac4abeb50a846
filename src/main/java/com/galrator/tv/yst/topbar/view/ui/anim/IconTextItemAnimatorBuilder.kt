/*
 * Animates a top-bar item when it enters and leaves by changing its layout width and the start
 * padding of its content container according to a progress value. The enter updater grows the item
 * to its measured natural width. The exit updater shrinks it from its current width to a fixed
 * width and fades out the background and the text. Each updater goes through init, then repeated
 * setValue calls, then reset, which restores wrap-content width.
 */
package com.galrator.tv.yst.topbar.view.ui.anim

import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import app.core.TopBarViewState
import app.core.ViewHolderAnimator
import com.galrator.tv.yst.R
import com.vallevan.lib.util.getStartPadding
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setStartPadding

class IconTextItemAnimatorBuilder : ViewHolderAnimator() {

    /**
     * Each call builds a new updater for the holder's item view; the view state argument is not
     * used.
     */
    override fun createEnterUpdater(holder: RecyclerView.ViewHolder, data: TopBarViewState): InAnimationUpdater {
        return InAnimationUpdater(holder.itemView)
    }

    override fun createExitUpdater(holder: RecyclerView.ViewHolder, data: TopBarViewState): OutAnimationUpdater {
        return OutAnimationUpdater(holder.itemView)
    }

    /**
     * init must run before setValue, because mDiffWidth stays 0 until init measures the view and
     * nothing here calls init automatically.
     */
    @Keep
    class InAnimationUpdater(private val mView: View?) : AnimUpdater {

        private var mContentView: View? = null
        /**
         * -2 is ViewGroup.LayoutParams.WRAP_CONTENT, which reset restores once the animation no
         * longer controls the width.
         */
        private var mDefaultWidth: Int = -2
        private var mStartWidth: Int = res2Dimension(R.dimen.px_60)
        private var mEndWidth: Int = 0
        private var mDiffWidth: Int = 0
        private var mStartStartPadding: Int = res2Dimension(R.dimen.px_15)
        private var mEndStartPadding: Int = res2Dimension(R.dimen.px_20)
        /**
         * This is fixed once from the two initializers above, so it does not follow later changes
         * to either field.
         */
        private var mDiffEndStartPadding = mEndStartPadding - mStartStartPadding

        override fun init() {
            // The end padding is applied before measuring, so the measured end width includes
            // it.
            mContentView = mView?.findViewById<View>(R.id.llContent)?.also {
                it.setStartPadding(mEndStartPadding)
            }
            // Measure with a practically unbounded AT_MOST size to get the natural width
            var widthSpecDim = View.MeasureSpec.makeMeasureSpec(
                (1 shl 30) - 1,
                View.MeasureSpec.AT_MOST
            )
            mView?.measure(widthSpecDim, widthSpecDim)
            // If mView is null the end width falls back to 0, so the width difference becomes
            // negative.
            mEndWidth = mView?.measuredWidth ?: 0
            mDiffWidth = mEndWidth - mStartWidth
            // Putting the start padding back after measuring makes frame 0 match the collapsed
            // state.
            mContentView?.setStartPadding(mStartStartPadding)
            mView?.layoutParams = mView?.layoutParams?.apply {
                width = mStartWidth
            }
        }

        override fun setValue(value: Float) {
            // For example, with a start of 60 and a measured width of 200, value 0.5 adds 70 and
            // gives a width of 130.
            var addWidth = (mDiffWidth * value).toInt()
            val w = mStartWidth + addWidth
            // An unchanged width returns early and skips the padding update for that frame.
            if (mView?.layoutParams?.width == w) {
                return
            }
            mView?.layoutParams = mView?.layoutParams?.apply {
                width = w
            }
            mContentView?.setStartPadding((mStartStartPadding + mDiffEndStartPadding * value).toInt())
        }

        override fun reset() {
            mView?.layoutParams = mView?.layoutParams?.apply {
                width = mDefaultWidth
            }
            mContentView?.setStartPadding(mEndStartPadding)
        }
    }

    /**
     * This class calls init itself during construction, so callers can call setValue straight
     * away.
     */
    @Keep
    class OutAnimationUpdater(private val mView: View?) : AnimUpdater {
        private var mAlphaViews: List<View>? = null
        private var mContentView: View? = null
        private var mDefaultWidth: Int = -2
        private var mDefaultEndStartPadding: Int = res2Dimension(R.dimen.px_15)
        /**
         * The width is read when the object is built, so the view must already be laid out. A
         * width of 0 makes the difference equal the whole end width.
         */
        private var mStartWidth: Int = mView?.width ?: 0
        private var mEndWidth: Int = res2Dimension(R.dimen.px_40)
        private var mDiffWidth: Int = mEndWidth - mStartWidth
        private var mStartStartPadding: Int = 0
        private var mEndStartPadding: Int = res2Dimension(R.dimen.px_5)
        private var mDiffStartPadding: Int = 0

        /**
         * This block comes after every property initializer, so init() sees them already set.
         * Moving it higher would run init against default values.
         */
        init {
            init()
        }

        override fun init() {
            mContentView = mView?.findViewById<View>(R.id.llContent)?.also {
                // The current padding becomes the start point, so the animation continues from
                // whatever the enter animation or reset left behind.
                mStartStartPadding = it.getStartPadding()
            }
            mDiffStartPadding = mEndStartPadding - mStartStartPadding
            mView?.findViewById<View?>(R.id.tvText)?.let {
                mAlphaViews = arrayListOf(it)
            }
        }

        override fun setValue(value: Float) {
            var addWidth = (mDiffWidth * value).toInt()
            val w = mStartWidth + addWidth
            if (mView?.layoutParams?.width == w) {
                return
            }
            mView?.layoutParams = mView?.layoutParams?.apply {
                width = w
            }
            mContentView?.setStartPadding((mStartStartPadding + mDiffStartPadding * value).toInt())

            // Value 0.25 gives a background alpha of 191 and a text alpha of 0.75.
            mView?.background?.alpha = (255 * (1 - value)).toInt()
            mAlphaViews?.forEach {
                it.alpha = 1 - value
            }
        }

        override fun reset() {
            mView?.layoutParams = mView?.layoutParams?.apply {
                width = mDefaultWidth
            }
            mView?.background?.alpha = 255
            // Padding goes back to the expanded default rather than to mEndStartPadding.
            mContentView?.setStartPadding(mDefaultEndStartPadding)
            mAlphaViews?.forEach {
                it.alpha = 1f
            }
        }
    }
}
