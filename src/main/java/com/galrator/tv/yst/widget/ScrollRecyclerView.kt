package com.galrator.tv.yst.widget

import android.content.Context
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.View

class ScrollRecyclerView : TvRecyclerView {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int): super(context, attrs, defStyle)

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.action == KeyEvent.ACTION_DOWN) {
            // While more content lies below, the key is left unhandled instead of going to
            // TvRecyclerView.
            if (canScrollVertically(1)) return false
        }

        return super.onKeyDown(keyCode, event)
    }

    // Measure the height with a very large AT_MOST bound so the list lays out all of its content
    override fun onMeasure(widthSpec: Int, heightSpec: Int) {
        // Shifting right by 2 keeps the size inside the bits a MeasureSpec holds for size, leaving
        // the mode bits intact.
        super.onMeasure(widthSpec, View.MeasureSpec.makeMeasureSpec(Int.MAX_VALUE shr 2, View.MeasureSpec.AT_MOST))
    }
}
