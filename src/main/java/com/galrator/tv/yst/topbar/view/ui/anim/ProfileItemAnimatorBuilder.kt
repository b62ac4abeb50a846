/*
 * Animates the profile item when it enters and leaves by changing its width and the end padding of
 * the avatar container according to a progress value. When it enters, the item grows to its
 * measured width and the padding grows from 0. When it leaves, the item shrinks to a fixed width,
 * the padding drops to 0, and the background and profile text fade out. Updaters follow init, then
 * setValue, then reset.
 */
package com.galrator.tv.yst.topbar.view.ui.anim

import android.view.View
import androidx.annotation.Keep
import androidx.recyclerview.widget.RecyclerView
import app.core.TopBarViewState
import app.core.ViewHolderAnimator
import com.galrator.tv.yst.R
import com.vallevan.lib.util.getEndPadding
import com.vallevan.lib.util.res2Dimension
import com.vallevan.lib.util.setEndPadding

class ProfileItemAnimatorBuilder : ViewHolderAnimator() {

    override fun createEnterUpdater(holder: RecyclerView.ViewHolder, data: TopBarViewState): InAnimationUpdater {
        return InAnimationUpdater(holder.itemView)
    }

    override fun createExitUpdater(holder: RecyclerView.ViewHolder, data: TopBarViewState): OutAnimationUpdater {
        return OutAnimationUpdater(holder.itemView)
    }

    /**
     * Callers must call init before setValue, because mDiffWidth and mDiffEndPadding stay 0 until
     * then.
     */
    @Keep
    class InAnimationUpdater(private val mView: View?) : AnimUpdater {

        private var mAvatarContent: View? = null
        private var mDefaultWidth: Int = -2
        private var mStartWidth: Int = res2Dimension(R.dimen.px_60)
        private var mEndWidth: Int = 0
        private var mDiffWidth: Int = 0
        private var mStartEndPadding: Int = 0
        private var mEndEndPadding = res2Dimension(R.dimen.px_20)
        private var mDiffEndPadding: Int = 0

        override fun init() {
            mAvatarContent = mView?.findViewById(R.id.clAvatarContent)
            // Measure with a practically unbounded AT_MOST size to get the natural width
            var widthSpecDim = View.MeasureSpec.makeMeasureSpec(
                (1 shl 30) - 1,
                View.MeasureSpec.AT_MOST
            )
            // Unlike the icon-text item, this item is measured with whatever end padding it
            // already has, and the padding is set to 0 only afterwards.
            mView?.measure(widthSpecDim, widthSpecDim)
            mEndWidth = mView?.measuredWidth ?: 0
            mView?.layoutParams = mView?.layoutParams?.apply {
                width = mStartWidth
            }
            mAvatarContent?.setEndPadding(mStartEndPadding)
            mDiffWidth = mEndWidth - mStartWidth
            // Both differences are computed after the start values are fixed, so setValue
            // interpolates from 60 and 0 toward the measured width and the 20 resource.
            mDiffEndPadding = mEndEndPadding - mStartEndPadding
        }

        override fun setValue(value: Float) {
            // A null view stops here, so the code below can use mView without safe calls.
            mView ?: return
            val w = mStartWidth + (mDiffWidth * value).toInt()
            if (mView.layoutParams?.width == w) {
                return
            }
            mView.layoutParams = mView.layoutParams?.apply {
                width = w
            }
            mAvatarContent?.setEndPadding((mStartEndPadding + mDiffEndPadding * value).toInt())
        }

        override fun reset() {
            mView?.layoutParams = mView?.layoutParams?.apply {
                width = mDefaultWidth
            }
            mAvatarContent?.setEndPadding(mEndEndPadding)
        }
    }

    /**
     * The init block comes after all the property initializers, so mStartWidth and mDiffWidth are
     * already set when init reads or depends on them.
     */
    @Keep
    class OutAnimationUpdater(private val mView: View?) : AnimUpdater {
        private var mAlphaViews: List<View>? = null
        private var mAvatarContent: View? = null
        private var mDefaultWidth: Int = -2
        /**
         * This captures the laid-out width at construction; an item that has not been laid out yet
         * starts from 0.
         */
        private var mStartWidth: Int = mView?.width ?: 0
        private var mEndWidth: Int = res2Dimension(R.dimen.px_60)
        private var mDiffWidth: Int = mEndWidth - mStartWidth
        private var mStartEndPadding: Int = 0
        private var mEndEndPadding: Int = 0
        private var mDiffEndPadding: Int = 0

        init {
            init()
        }

        override fun init() {
            mAvatarContent = mView?.findViewById(R.id.clAvatarContent)
            mAvatarContent?.also {
                mStartEndPadding = it.getEndPadding()
            }
            // Because mEndEndPadding is 0, the padding shrinks from its current value to 0. For
            // example, a starting padding of 20 at value 0.5 gives 10.
            mDiffEndPadding = mEndEndPadding - mStartEndPadding
            mView?.findViewById<View?>(R.id.tvProfileText)?.let {
                mAlphaViews = arrayListOf(it)
            }
        }

        override fun setValue(value: Float) {
            val w = mStartWidth + (mDiffWidth * value).toInt()
            // If the width has not changed, the method returns early, so the padding and alpha
            // stay as they were for that frame.
            if (mView?.layoutParams?.width == w) {
                return
            }
            mView?.layoutParams = mView?.layoutParams?.apply {
                width = w
            }
            mAvatarContent?.setEndPadding((mStartEndPadding + mDiffEndPadding * value).toInt())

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
            // Reset sets the end padding to mEndEndPadding, which is 0, not the padding read in
            // init.
            mAvatarContent?.setEndPadding(mEndEndPadding)
            mAlphaViews?.forEach {
                it.alpha = 1f
            }
        }
    }
}
