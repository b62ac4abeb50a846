/*
 * LinearLayoutManager whose child layout catches IndexOutOfBoundsException and only prints its
 * stack trace, so the layout pass ends early instead of crashing. Other exceptions still
 * propagate, and the three constructors just forward to the matching LinearLayoutManager ones.
 */
package com.galrator.tv.yst.widget.base

import android.content.Context
import android.util.AttributeSet
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

open class FixLinearLayoutManager: LinearLayoutManager {

    constructor(context: Context?): super(context) {

    }

    constructor(context: Context?, orientation: Int, reverseLayout: Boolean):
            super(context, orientation, reverseLayout) {

    }

    constructor(context: Context?, attributeSet: AttributeSet, defStyleAttr: Int, defStyleRes: Int):
            super(context, attributeSet, defStyleAttr, defStyleRes) {

    }

    override fun onLayoutChildren(recycler: RecyclerView.Recycler?, state: RecyclerView.State) {
        try {
            super.onLayoutChildren(recycler, state)
        } catch (e: IndexOutOfBoundsException) {
            e.printStackTrace()
        }
    }

}
