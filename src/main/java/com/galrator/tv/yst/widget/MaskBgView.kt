/*
 * Draws a translucent fill over the whole view except one rectangular hole. setRect stores the
 * hole's bounds and redraws, and onDraw builds one path from the view's bounds and that hole on
 * every draw.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import tv.danmaku.android.log.BLog

/**
 * 半透明蒙层视图，rectF 区域镂空
 *
 */
class MaskBgView : View {
    private var rectF: RectF = RectF()
    private val color = Color.parseColor("#CC000000")
    private val paint = Paint()
    private var mPath: Path = Path()

    init {
        paint.style = Paint.Style.FILL
        paint.color = color
    }

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr)


    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // Without the reset, each draw would add two more rectangles to the same path.
        mPath.reset()
        // 外框顺时针、镂空区域逆时针，使 rectF 区域不被填充
        mPath.addRect(0f, 0f, width.toFloat(), height.toFloat(), Path.Direction.CW)
        // Until setRect is called, rectF is empty, so no hole appears and the whole view is
        // covered.
        mPath.addRect(rectF, Path.Direction.CCW)
        canvas?.drawPath(mPath, paint)
    }

    fun setRect(rect: Rect) {
        BLog.d("MaskBgView $rect")
        rectF.set(rect)
        invalidate()
    }


}
