/*
 * Draws the focused child last so it appears above its siblings. The rest of the drawing order is
 * kept by swapping the focused child's slot with the final slot.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

open class SubContentConstraintLayout : ConstraintLayout {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyle: Int
    ) : super(context, attrs, defStyle)

    override fun isChildrenDrawingOrderEnabled(): Boolean = true
    /**
     * With 4 children and focus at index 1, slots 0, 1, 2 and 3 draw children 0, 3, 2 and 1. With
     * no focused child, indexOfChild returns -1 and the normal order is kept.
     */
    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        val focusedChild = focusedChild
        val focusIndex = indexOfChild(focusedChild)

        if (focusIndex == -1) {
            return drawingPosition
        }

        return if (drawingPosition == childCount - 1) {  // 如果是最后一个child，返回focusIndex
            focusIndex
        } else {
            if (drawingPosition == focusIndex) {
                childCount - 1
            } else {
                drawingPosition
            }
        }
    }
}
