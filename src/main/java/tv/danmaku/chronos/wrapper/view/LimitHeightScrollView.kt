/*
 * A ScrollView whose height can be capped. The cap comes from the limitHeight attribute or from
 * setLimitHeight, and during measuring it replaces the parent's height spec with an AT_MOST spec.
 * A cap of zero or less leaves measuring unchanged.
 */
package tv.danmaku.chronos.wrapper.view

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView
import tv.danmaku.chronos.wrapper.ChronosAttrs

class LimitHeightScrollView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : ScrollView(context, attrs, defStyle) {

    private var limitHeight = 0

    init {
        val array = context.obtainStyledAttributes(attrs, ChronosAttrs.LimitHeightScrollView)
        // A missing attribute gives 0, which means no cap.
        limitHeight = array.getDimensionPixelOffset(ChronosAttrs.LimitHeightScrollView_limitHeight, 0)
        array.recycle()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        if (limitHeight > 0) {
            // AT_MOST lets shorter content stay short: with a 300px cap, 120px of content measures
            // 120px. The parent's own height constraint is ignored here.
            val heightSpec = MeasureSpec.makeMeasureSpec(limitHeight, MeasureSpec.AT_MOST)
            super.onMeasure(widthMeasureSpec, heightSpec)
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        }
    }

    fun setLimitHeight(limitHeight: Int) {
        this.limitHeight = limitHeight
        // Layout is requested again only after the view has been measured once; before that, the
        // first measure already uses the new cap.
        if (measuredHeight > 0) {
            requestLayout()
        }
    }

}
