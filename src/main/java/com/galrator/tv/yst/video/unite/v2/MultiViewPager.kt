/*
 * A ViewPager that takes its height from the page currently shown rather than from a fixed size.
 * Each measure pass measures the adapter's primary page with unbounded height. It then measures
 * the pager at exactly that height plus an extra amount chosen by the ab166 flag. The extra value
 * is recomputed on every pass, so whatever setExtra stored is overwritten.
 */
package com.galrator.tv.yst.video.unite.v2

import android.content.Context
import android.util.AttributeSet
import androidx.viewpager.widget.ViewPager
import app.core.DimenRes
import com.galrator.tv.yst.support.TvUtils

class MultiViewPager : ViewPager {

    private var extraHeight: Int = 0

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    fun getExtra(): Int {
        return extraHeight
    }

    fun setExtra(height: Int) {
        extraHeight = height
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (childCount == 0) {
            // With no pages added yet, ViewPager measures itself normally first.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec) // 等原先Viewpager测量完
        }
        val primaryView = (adapter as? MultiTabPagerAdapter)?.getPrimaryView() ?: return

        primaryView.measure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        extraHeight =
            if (TvUtils.ab166CardEnlarge) context.resources.getDimensionPixelSize(DimenRes.px_66)
            else context.resources.getDimensionPixelSize(DimenRes.px_16)
        // Example: a primary page 300 px tall with 16 px extra makes the pager exactly 316 px
        // tall.
        super.onMeasure(
            widthMeasureSpec,
            MeasureSpec.makeMeasureSpec(
                primaryView.measuredHeight + extraHeight,
                MeasureSpec.EXACTLY
            )
        )
    }
}
