package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

open class SubContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Needed for getChildDrawingOrder to be consulted at all.
     */
    override fun isChildrenDrawingOrderEnabled() = true

    /**
     * Swaps the focused child with the last slot so it is drawn on top. With 4 children and focus
     * on 1, the order is 0, 3, 2, 1.
     */
    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        val focusIndex = indexOfChild(focusedChild)
        // No focused child, or a focused view that is not a direct child: keep the default order.
        if (focusIndex == -1) {
            return drawingPosition
        }

        //focusIndex is the index of the view which has focus
        //Now we need to change the drawing order to switch the focused one and last one.
        val lastIndex = childCount - 1
        return when (drawingPosition) {
            lastIndex -> {
                //now last one is the focused one
                focusIndex
            }

            focusIndex -> {
                //now focused one is the last one
                lastIndex
            }

            else -> {
                //otherwise we use default drawing order
                drawingPosition
            }
        }
    }
}
