/*
 * A ViewPager whose height, unless newStyle is on and TvUtils.is158Detail() is false, follows the
 * page the TabPagerAdapter reports as primary. Every page change is instant and followed by a
 * relayout, so onMeasure runs again for the new page.
 */
package com.galrator.tv.yst.video.unite.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager
import com.galrator.tv.yst.support.TvUtils

class NoAnimViewPager : ViewPager {

    /**
     * When true and is158Detail() is false, the pager uses the plain ViewPager measuring in the
     * else branch.
     */
    var newStyle : Boolean = false

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (!newStyle || TvUtils.is158Detail()) {
            // With no pages attached yet, measure with the parent's specs so the pager gets a size
            // before any primary view exists.
            if (childCount == 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            }

            // Any other adapter type casts to null, which skips the page-height sizing.
            val tabPagerAdapter = adapter as? TabModuleView.TabPagerAdapter
            val primaryView: View? = tabPagerAdapter?.getPrimaryView()

            // Measure the current page unconstrained and use its height as the pager's exact height
            primaryView?.apply {
                measure(widthMeasureSpec, MeasureSpec
                        .makeMeasureSpec(0, MeasureSpec.UNSPECIFIED))
                // Example: a page that measures 480px tall makes the pager exactly 480px high,
                // whatever height the parent offered.
                val h = primaryView.measuredHeight
                super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY))
            }
        } else {
            super.onMeasure(widthMeasureSpec,heightMeasureSpec)
        }
    }

    /**
     * The one-argument form always switches pages without smooth scrolling.
     */
    override fun setCurrentItem(item: Int) {
        setCurrentItem(item, false)
    }

    override fun setCurrentItem(item: Int, smoothScroll: Boolean) {
        super.setCurrentItem(item, smoothScroll)
        // This forces onMeasure to run again so the height matches the newly selected page.
        requestLayout()
    }
}
