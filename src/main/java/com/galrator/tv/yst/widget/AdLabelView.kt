/*
 * A text view that draws its glyphs in CLEAR mode on its own software layer, so the text cuts
 * transparent holes through whatever the view has already drawn beneath it.
 */
package com.galrator.tv.yst.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import kotlin.jvm.JvmOverloads

class AdLabelView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        // 使用软件绘制层，CLEAR 混合模式才能生效
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    // 定义清除模式的 PorterDuff 模式
    private val clearXfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)

    override fun onDraw(canvas: Canvas) {
        // 设置 paint 的混合模式为 CLEAR，这样绘制文本时会扣除目标区域
        paint.xfermode = clearXfermode
        super.onDraw(canvas)
        // The paint is shared with the rest of the text view, so it is reset after drawing.
        paint.xfermode = null
    }
}
