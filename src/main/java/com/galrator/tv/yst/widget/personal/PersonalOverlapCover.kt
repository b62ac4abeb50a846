/*
 * A two-layer cover: a RelativeLayout that holds two SimpleDraweeView children, a front one on the
 * left edge and a smaller, semi-transparent one behind it at the bottom-right corner. During
 * construction the styled attributes are read into the fields below, and then both child views are
 * built from those fields. Callers may then pass image URLs to setCovers, which loads them through
 * ImageLoader. It only works once both children exist.
 */
package com.galrator.tv.yst.widget.personal

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import bl.Dimens
import bl.Styleable
import com.bilibili.lib.image.ImageLoader
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.support.TvUtils

/**
 * @功能:双层封面
 */

class PersonalOverlapCover @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = -1) : RelativeLayout(context, attrs, defStyleAttr) {

    internal lateinit var mBehindImageView: SimpleDraweeView
    internal lateinit var mFrontImageView: SimpleDraweeView
    /**
     * A value of -1 means the XML gave no drawable for this layer, since getResourceId falls back
     * to -1.
     */
    private var mFrontCover = -1
    private var mBehindCover = -1

    private var mFrontCoverWidth = -1
    private var mBehindCoverHeight = -1
    private var mBehindCoverWidth = -1
    private var mFrontCoverAlpha = 1.0f
    private var mBehindCoverAlpha = 0.5f

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so this block must
     * stay below the fields; otherwise their defaults would overwrite the values read from
     * attributes.
     */
    init {
        setCover(context, attrs)
    }

    private fun addViews(context: Context?) {
        context ?: return
        mFrontImageView = SimpleDraweeView(context)
        // The front cover uses the configured width but always fills the parent's full height.
        val mFrontImageViewLayoutParams = RelativeLayout.LayoutParams(mFrontCoverWidth, LayoutParams.MATCH_PARENT)
        mFrontImageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        mFrontImageView.layoutParams = mFrontImageViewLayoutParams
        mFrontImageView.alpha = mFrontCoverAlpha

        mBehindImageView = SimpleDraweeView(context)
        // The behind cover has both width and height set from attributes and sits in the
        // bottom-right corner, so it can show beside or under the front cover.
        val mBehindImageViewLayoutParams = RelativeLayout.LayoutParams(mBehindCoverWidth, mBehindCoverHeight)
        mBehindImageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        mBehindImageViewLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        mBehindImageView.layoutParams = mBehindImageViewLayoutParams
        mBehindImageView.alpha = mBehindCoverAlpha

        // With no resource id, the view is left empty until setCovers supplies an image.
        if (mFrontCover != -1) {
            mFrontImageView.setImageResource(mFrontCover)
        }
        if (mBehindCover != -1) {
            mBehindImageView.setImageResource(mBehindCover)
        }

        // Child index sets drawing order: the behind view at index 0 is drawn first, and the front
        // view at index 1 is drawn over it where they overlap.
        addView(mBehindImageView, 0)
        addView(mFrontImageView, 1)
    }

    private fun setCover(context: Context?, attrs: AttributeSet?) {
        // Each attribute missing from XML takes the default given here, and these are the values
        // addViews then uses.
        context?.obtainStyledAttributes(attrs, Styleable.PersonalOverlapCover)?.apply {
            mFrontCover = getResourceId(Styleable.PersonalOverlapCover_frontCover, -1)
            mBehindCover = getResourceId(Styleable.PersonalOverlapCover_behindCover, -1)
            mBehindCoverHeight = getDimensionPixelSize(Styleable.PersonalOverlapCover_behindHeight, TvUtils.getDimensionPixelSize(Dimens.px_182))

            mFrontCoverWidth = getDimensionPixelSize(Styleable.PersonalOverlapCover_frontCoverWidth, TvUtils.getDimensionPixelSize(Dimens.px_167))
            mBehindCoverWidth = getDimensionPixelSize(Styleable.PersonalOverlapCover_behindCoverWidth, TvUtils.getDimensionPixelSize(Dimens.px_114))
            mFrontCoverAlpha = getFloat(Styleable.PersonalOverlapCover_frontCoverAlpha, 1.0f)
            mBehindCoverAlpha = getFloat(Styleable.PersonalOverlapCover_behindCoverAlpha, 0.5f)
            addViews(context)
            // The TypedArray is recycled only after addViews, because all reads are finished by
            // then.
            recycle()
        } ?: throw IllegalStateException("oh no!!!!!  typedArray is null!")
    }

    fun setCovers(frontUrl: String, behindUrl: String) {
        // The views are created only inside addViews, so this check guards against calling
        // setCovers when construction returned early.
        if (!::mFrontImageView.isInitialized || !::mBehindImageView.isInitialized) {
            throw IllegalStateException("wry! params is not Initialized!!")
        }
        ImageLoader.getInstance().displayImage(frontUrl, mFrontImageView)
        ImageLoader.getInstance().displayImage(behindUrl, mBehindImageView)
    }
}
