package app.core

import android.graphics.Canvas
import android.view.View

/**
 * One way of drawing a dynamic view's rounded background and border; DynamicBackground picks one
 * by corner radii and API level, attaches it to the view and calls drawBackground before the
 * content and draw after it.
 */
interface BackgroundStrategy {
    fun setBorderWidth(value: Float)

    fun setBorderColor(value: Int)

    fun attachView(view: View)

    fun detachView(view: View)

    fun setCornerRadii(view: View, topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float)

    /** Before the content: sets up clipping. */
    fun drawBackground(canvas: Canvas)

    /** After the content: draws the border and ends the clipping. */
    fun draw(canvas: Canvas)

    fun reset()
}
