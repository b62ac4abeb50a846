/*
 * Fills the view with a left-pointing triangle: its tip is at the middle of the left edge and its
 * base runs along the right edge. The path is rebuilt on every draw from the current size, so it
 * follows resizes. The fill colour is fixed when the view is created.
 */
package com.galrator.tv.yst.ui.main.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet
import android.view.View
import app.core.ColorRes4
import com.galrator.tv.yst.support.TvUtils

/**
 * 向左的三角形标识
 */
class LeftTriangleView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val paint = Paint()
    /**
     * Reused across draws; reset on each draw so segments do not pile up.
     */
    private val path = Path()

    init {
        paint.color = TvUtils.getColor(ColorRes4.color_d9d9d9)
        paint.isAntiAlias = true
        paint.style = Paint.Style.FILL
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // 移动路径到视图左边的中点
        path.reset()
        path.moveTo(0f, height/2F)
        // 连接右下角与右上角
        path.lineTo(width.toFloat(), height.toFloat())
        path.lineTo(width.toFloat(), 0f)
        // 闭合路径
        path.close()
        // 绘制路径
        canvas?.drawPath(path, paint)
    }
}
