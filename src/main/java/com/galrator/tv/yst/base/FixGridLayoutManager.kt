/*
 * A GridLayoutManager that keeps a RecyclerView layout pass from crashing when that pass throws an
 * IndexOutOfBoundsException.
 */
package com.galrator.tv.yst.base

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class FixGridLayoutManager : GridLayoutManager {

    constructor(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) : super(context, spanCount, orientation, reverseLayout)

    constructor(context: Context?, attrs: AttributeSet, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes)

    constructor(context: Context?, spanCount: Int) : super(context, spanCount)

    /**
     * Only IndexOutOfBoundsException is caught. The stack trace is printed and the layout pass
     * ends early. Any other exception from the superclass still propagates.
     */
    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }
}
