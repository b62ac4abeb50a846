/*
 * A BaseRecyclerView for the popular page whose only change is drawing its children in plain index
 * order.
 */
package com.galrator.tv.yst.ui.popular

import android.content.Context
import android.util.AttributeSet

import com.galrator.tv.yst.widget.BaseRecyclerView

class PopularPageRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : BaseRecyclerView(context, attrs, defStyleAttr) {

    /**
     * This identity mapping has effect only while child drawing order is enabled on the view.
     */
    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        return drawingPosition
    }
}
