/*
 * Draws a solid triangle that points down and fills the view, with its top edge spanning the full
 * width and its apex at the bottom centre, painted in a grey-black resource colour.
 */
package com.galrator.tv.yst.video.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.core.ColorResources
import com.galrator.tv.yst.support.TvUtils

class TriangleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {
    private val paint = Paint()
    private val path = Path()
    
    init {
        paint.color = TvUtils.getColor(ColorResources.black_grey_90)
        paint.style = Paint.Style.FILL
    }
    
    /**
     * The path is reset and rebuilt on each draw from the current width and height, so a resized
     * view redraws correctly; for example, 40×20 gives corners (0,0), (40,0) and (20,20).
     */
    override fun onDraw(canvas: Canvas?) {
        path.reset()
        path.moveTo(0f, 0f)
        path.lineTo(width.toFloat(), 0f)
        path.lineTo(width / 2f, height.toFloat())
        path.close()
        canvas?.drawPath(path, paint)
    }
}
