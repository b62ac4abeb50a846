/*
 * A ConstraintLayout with a public switch that controls whether its requests to bring a rectangle
 * on screen are passed on or dropped.
 */
package com.vallevan.lib.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout

class NoScrollConstraintLayout : ConstraintLayout {

    /**
     * Defaults to true, which keeps the standard ConstraintLayout behaviour; setting it to false
     * makes every request return false without scrolling.
     */
    var requestRectangleOnScreen: Boolean = true
    constructor(context: Context?) : this(context, null, 0)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    /**
     * The other two constructors delegate here, and a null context fails at the !! before the
     * superclass constructor runs.
     */
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context!!,
        attrs,
        defStyleAttr
    )

    override fun requestRectangleOnScreen(rectangle: Rect?, immediate: Boolean): Boolean {
        return if (requestRectangleOnScreen)
            super.requestRectangleOnScreen(rectangle, immediate)
        else
            false
    }
}
