/*
 * A horizontal row that shows category strings as grey text, with a split image between
 * neighbouring entries. setData clears the row and rebuilds it on every call, so a new list
 * replaces the old one instead of being added to it. Text size, the split's height and all margins
 * come from dimension resources through TvUtils.
 */
package com.galrator.tv.yst.video.ui.unite

import android.content.Context
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import bl.ColorRes
import bl.DimenRes
import bl.DrawableRes

import com.galrator.tv.yst.support.TvUtils

/**
 * 显示类别
 */
class UniteCategoryLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {
    init {
        orientation = HORIZONTAL
    }

    /**
     * The split and each text view share the same right-margin resource, so the gap before a split
     * matches the gap after it.
     */
    private fun createSplitView(): ImageView {
        val cateSplit = ImageView(context)
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.height = TvUtils.getDimensionPixelSize(DimenRes.px_12)
        layoutParams.gravity = Gravity.CENTER_VERTICAL
        layoutParams.topMargin = TvUtils.getDimensionPixelSize(DimenRes.px_10)
        layoutParams.bottomMargin = TvUtils.getDimensionPixelSize(DimenRes.px_10)
        layoutParams.rightMargin = TvUtils.getDimensionPixelSize(DimenRes.px_15)
        cateSplit.layoutParams = layoutParams
        cateSplit.setImageResource(DrawableRes.unite_pgc_category_split)
        return cateSplit
    }

    private fun createCategoryView(text: String?): TextView {
        val categoryView = TextView(context)
        // The size is given in raw pixels, so it does not follow the user's font-scale setting.
        categoryView.setTextSize(TypedValue.COMPLEX_UNIT_PX, TvUtils.getDimensionPixelSize(DimenRes.px_24).toFloat())
        val layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        layoutParams.rightMargin = TvUtils.getDimensionPixelSize(DimenRes.px_15)
        categoryView.layoutParams = layoutParams
        categoryView.setTextColor(ContextCompat.getColor(context, ColorRes.grey_90))
        categoryView.text = text
        return categoryView
    }

    fun setData(data: List<String>?) {
        // Clearing comes first, so null or an empty list leaves the row empty.
        removeAllViews()
        if (null == data) return
        for ((i, s) in data.withIndex()) {
            // A split image goes between entries by comparing with the last index, e.g. [A, B,
            // C] shows A, split, B, split, C.
            if (i != data.lastIndex) {
                addView(createCategoryView(s))
                addView(createSplitView())
            } else {
                // The last entry gets no split after it, but it still keeps its right margin.
                addView(createCategoryView(s))
            }
        }
    }
}
