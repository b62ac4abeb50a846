package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.RecyclerView

/**
 * The app's RecyclerView base: the focused child is drawn last, so a focused card scaled up by
 * its focus animation is drawn above its neighbours.
 */
open class BaseRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    init {
        isChildrenDrawingOrderEnabled = true
    }

    /**
     * Swaps the focused child with the last drawing slot. With 4 children and focus on 1 the order
     * is 0, 3, 2, 1.
     */
    override fun getChildDrawingOrder(childCount: Int, drawingPosition: Int): Int {
        val focusIndex = indexOfChild(focusedChild)
        if (focusIndex == -1) {
            return drawingPosition
        }
        val lastIndex = childCount - 1
        return when (drawingPosition) {
            lastIndex -> focusIndex
            focusIndex -> lastIndex
            else -> drawingPosition
        }
    }
}
