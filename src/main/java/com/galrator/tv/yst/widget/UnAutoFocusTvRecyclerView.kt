/*
 * Recycler view whose focus requests can be switched off. While enableFocus is false, requestFocus
 * reports failure instead of delegating to TvRecyclerView.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet

class UnAutoFocusTvRecyclerView : TvRecyclerView {

    /**
     * Defaults to true, so focus behaves normally until cleared.
     */
    var enableFocus = true

    constructor(context: Context) : super(context)

    constructor(context: Context, set: AttributeSet?) : super(context, set)

    constructor(context: Context, set: AttributeSet?, i: Int) : super(context, set, i)

    override fun requestFocus(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        return if (enableFocus) super.requestFocus(direction, previouslyFocusedRect) else false
    }
}
