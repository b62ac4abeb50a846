/*
 * Paints a fixed darkening overlay sized to the physical display rather than to the view's own
 * bounds. All gradients and rectangles are built once in init from the display metrics, and onDraw
 * reuses one Paint, swapping its shader for each layer. The layers are a bottom fade, a left fade
 * and a full-screen diagonal tint.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager

import bl.ColorIds
import bl.DimenIds

class IndividuationBgView : View {
    private var paint: Paint? = null
    private var bottomGradient: LinearGradient? = null
    private var leftGradient: LinearGradient? = null
    private var bottomRect: Rect? = null
    private var leftRect: Rect? = null
    private var fullGradient: LinearGradient? = null
    private var fullRect:Rect?= null

    constructor(context: Context?) : this(context, null)

    constructor(context: Context?, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    fun init(context: Context?) {
        val windowManager = context?.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
        val display = windowManager?.defaultDisplay
        val metrics = DisplayMetrics()
        // getRealMetrics exists from API 17 and reports the full display size; older versions fall
        // back to getMetrics.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            display?.getRealMetrics(metrics)
        } else {
            display?.getMetrics(metrics)
        }
        val innerWidth = metrics.widthPixels
        val innerHeight = metrics.heightPixels
        paint = Paint()
        val bottomOffset = resources.getDimension(DimenIds.px_430)
        // Fades vertically from black at the bottom edge to transparent bottomOffset pixels
        // higher. With a 1080-pixel display and an offset of 400, the band spans y 680 to 1080.
        bottomGradient = LinearGradient(0f, innerHeight.toFloat(), 0f, (innerHeight - bottomOffset), Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        bottomRect = Rect(0, innerHeight - bottomOffset.toInt(), innerWidth, innerHeight)

        // Same fade turned horizontal, with the offset reused as the left band's width.
        leftGradient = LinearGradient(0f, 0f, bottomOffset, 0f, Color.BLACK, Color.TRANSPARENT, Shader.TileMode.CLAMP)
        leftRect = Rect(0, 0, bottomOffset.toInt(), innerHeight)

        // Runs diagonally from (px_840, bottom) to the top-right corner, black to black_30; CLAMP
        // extends the end colors beyond that line.
        fullGradient = LinearGradient(resources.getDimension(DimenIds.px_840),innerHeight.toFloat(),innerWidth.toFloat(),0f,intArrayOf(Color.BLACK,resources.getColor(ColorIds.black_30)),floatArrayOf(0f,1f),Shader.TileMode.CLAMP)
        fullRect = Rect(0,0,innerWidth,innerHeight)
    }

    /**
     * Draw order sets stacking: the full-screen tint is drawn last, over both edge bands.
     */
    override fun onDraw(canvas: Canvas?) {
        paint?.shader = bottomGradient
        canvas?.drawRect(bottomRect, paint)

        paint?.shader = leftGradient
        canvas?.drawRect(leftRect, paint)

        paint?.shader = fullGradient
        canvas?.drawRect(fullRect,paint)
    }
}
