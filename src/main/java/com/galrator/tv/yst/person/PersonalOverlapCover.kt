/*
 * A RelativeLayout that stacks two SimpleDraweeView covers, both built from XML attributes at
 * construction time. Every constructor reaches the three-argument one, which calls
 * parseAttributes. That method copies each attribute, or its default, into the fields below and
 * then calls setupViews. setupViews reads those fields to size, place, fade and fill both images.
 * The front cover is pinned to the left edge at full height, and the behind cover sits at the
 * bottom-right corner with its own height and, by default, half opacity.
 */
package com.galrator.tv.yst.person

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import app.core.DimenRes
import app.core.ResStyleable
import com.facebook.drawee.view.SimpleDraweeView
import com.galrator.tv.yst.support.TvUtils

class PersonalOverlapCover : RelativeLayout {
    private lateinit var mFrontImageView: SimpleDraweeView
    private lateinit var mBehindImageView: SimpleDraweeView

    /**
     * A value of -1 means no drawable was given, and setupViews then leaves that image empty.
     * parseAttributes overwrites these defaults before setupViews reads them.
     */
    private var frontCoverResId: Int = -1
    private var behindCoverResId: Int = -1
    private var behindHeight: Int = -1


    private var frontCoverWidth: Int = -1
    private var behindCoverWidth: Int = -1

    /**
     * With the defaults, the front cover is fully opaque (1) and the behind cover is half
     * transparent (0.5).
     */
    private var frontCoverAlpha: Float = 1F
    private var behindCoverAlpha: Float = .5F

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        parseAttributes(context, attrs)
    }

    /**
     * Must run after every field has been set, because the layout params, alpha and images all
     * come from those fields.
     */
    private fun setupViews(context: Context?) {
        // A null context returns before the lateinit views are created.
        context ?: return
        mFrontImageView = SimpleDraweeView(context)
        // The width comes from the attribute, and the height always fills the parent.
        val frontLp = LayoutParams(frontCoverWidth, LayoutParams.MATCH_PARENT)
        frontLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        mFrontImageView.layoutParams = frontLp
        mFrontImageView.alpha = frontCoverAlpha

        mBehindImageView = SimpleDraweeView(context)
        val behindLp = LayoutParams(behindCoverWidth, behindHeight)
        behindLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)
        behindLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        mBehindImageView.layoutParams = behindLp
        mBehindImageView.alpha = behindCoverAlpha

        if (frontCoverResId != -1) {
            mFrontImageView.setImageResource(frontCoverResId)
        }
        if (behindCoverResId != -1) {
            mBehindImageView.setImageResource(behindCoverResId)
        }

        // RelativeLayout draws children in index order, so the behind cover goes in at index 0 and
        // the front cover at index 1 is drawn over any overlap.
        addView(mBehindImageView, 0)
        addView(mFrontImageView, 1)
    }

    private fun parseAttributes(context: Context?, attrs: AttributeSet?) {
        // A null context is treated the same as a missing TypedArray
        val typedArray = context?.obtainStyledAttributes(attrs, ResStyleable.PersonalOverlapCover)
            ?: throw IllegalStateException("oh no!!!!!  typedArray is null!")

        // getResourceId returns the -1 sentinel when the attribute is missing, so setupViews skips
        // setImageResource for that view.
        frontCoverResId = typedArray.getResourceId(ResStyleable.PersonalOverlapCover_frontCover, -1)
        behindCoverResId = typedArray.getResourceId(ResStyleable.PersonalOverlapCover_behindCover, -1)
        // Missing dimensions fall back to dimension resources resolved through TvUtils.
        behindHeight = typedArray.getDimensionPixelSize(ResStyleable.PersonalOverlapCover_behindHeight,TvUtils.getDimensionPixelSize(DimenRes.px_182))

        frontCoverWidth = typedArray.getDimensionPixelSize(ResStyleable.PersonalOverlapCover_frontCoverWidth,TvUtils.getDimensionPixelSize(DimenRes.px_167))
        behindCoverWidth = typedArray.getDimensionPixelSize(ResStyleable.PersonalOverlapCover_behindCoverWidth,TvUtils.getDimensionPixelSize(DimenRes.px_114))

        frontCoverAlpha = typedArray.getFloat(ResStyleable.PersonalOverlapCover_frontCoverAlpha, 1F)
        behindCoverAlpha = typedArray.getFloat(ResStyleable.PersonalOverlapCover_behindCoverAlpha, .5F)

        // Every attribute has already been copied into fields, so recycling the TypedArray after
        // setupViews leaves the views unaffected.
        setupViews(context)
        typedArray.recycle()
    }
}
