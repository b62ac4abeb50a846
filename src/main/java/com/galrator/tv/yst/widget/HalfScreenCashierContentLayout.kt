/*
 * Fades out content under two marker views by drawing the children into an offscreen layer and
 * erasing parts of it with gradient paints. After inflation the layout finds the two markers.
 * onLayout moves the top marker to the first card section's top and builds a vertical gradient
 * over each marker's bounds. dispatchDraw then erases each visible marker's rectangle, so drawing
 * relies on onLayout having built the shaders first.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import bl.ViewIds

class HalfScreenCashierContentLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * DST_OUT removes destination pixels in proportion to source alpha, so opaque parts of a
     * gradient erase the children and transparent parts leave them intact.
     */
    private val topPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) }
    private val bottomPaint = Paint().apply { xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT) }
    private var topFade: View? = null
    private var bottomFade: View? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        topFade = findViewById(ViewIds.vip_half_normal_top_fade)
        bottomFade = findViewById(ViewIds.vip_half_promotion_bottom_fade)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        topFade?.takeIf { it.height > 0 }?.let { fade ->
            val section1Top = findViewById<View>(ViewIds.card_section1).top
            // offsetTopAndBottom takes a delta: with a section top of 30 and a fade top of 10, the
            // fade moves down by 20. A negative section top is clamped to 0.
            fade.offsetTopAndBottom(section1Top.coerceAtLeast(0) - fade.top)
            // Opaque at the fade's top and transparent at its bottom, so content is erased most at
            // the upper edge. The shader is built from the fade's position after the offset above.
            topPaint.shader = LinearGradient(0f, fade.top.toFloat(), 0f, fade.bottom.toFloat(), Color.BLACK, 0, Shader.TileMode.CLAMP)
        }
        bottomFade?.takeIf { it.height > 0 }?.let { fade ->
            bottomPaint.shader = LinearGradient(0f, fade.top.toFloat(), 0f, fade.bottom.toFloat(), 0x00000000, Color.BLACK, Shader.TileMode.CLAMP)
        }
    }

    override fun dispatchDraw(canvas: Canvas) {
        val topFadeCard = topFade?.takeIf { it.visibility == VISIBLE && it.width > 0 && it.height > 0 }
        val bottomFadeCard = bottomFade?.takeIf { it.visibility == VISIBLE && it.width > 0 && it.height > 0 }
        // With no visible fade, the children are drawn directly and no offscreen layer is
        // allocated.
        if (topFadeCard == null && bottomFadeCard == null) {
            super.dispatchDraw(canvas)
            return
        }
        // Draw children into a layer, then erase the fade areas with the gradient paints
        val layer = canvas.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), null, Canvas.ALL_SAVE_FLAG)
        super.dispatchDraw(canvas)
        topFadeCard?.let { canvas.drawRect(it.left.toFloat(), it.top.toFloat(), it.right.toFloat(), it.bottom.toFloat(), topPaint) }
        bottomFadeCard?.let { canvas.drawRect(it.left.toFloat(), it.top.toFloat(), it.right.toFloat(), it.bottom.toFloat(), bottomPaint) }
        // Restoring composites the layer, with its erased regions, back onto the canvas.
        canvas.restoreToCount(layer)
    }
}
