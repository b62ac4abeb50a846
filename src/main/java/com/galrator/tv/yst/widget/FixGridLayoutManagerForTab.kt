/*
 * Grid layout manager that catches IndexOutOfBoundsException thrown during layout and logs its
 * stack trace instead of letting it propagate.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet

open class FixGridLayoutManagerForTab : androidx.recyclerview.widget.GridLayoutManager {

    override fun onLayoutChildren(recycler: androidx.recyclerview.widget.RecyclerView.Recycler?, state: androidx.recyclerview.widget.RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

    constructor(context: Context?, spanCount: Int) : super(context, spanCount)
    constructor(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(context, spanCount, orientation, reverseLayout)
    constructor(context: Context?, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

}
