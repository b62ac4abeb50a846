/*
 * Hosts a single rendered child view and takes exactly the child's size. It keeps a two-way link
 * with a DynamicContext through attachedDynamicContext. It sends the context's jsRunner mount and
 * unmount notices when the link changes or the view attaches to or detaches from the window, and
 * it passes configuration changes on to the context's callbacks. An optional debug label is
 * painted over the content at the top-left.
 */
package com.bilibili.dynamicview2.view.widget

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup

import androidx.core.os.TraceCompat
import androidx.core.view.ViewCompat

import com.bilibili.dynamicview2.DynamicContext
import com.bilibili.dynamicview2.view.render.notifyConfigurationChange

import kotlin.math.roundToInt

class DynamicViewContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * Setting the same context is a no-op. While the view is on screen, the old context's jsRunner
     * is unmounted before the new one is mounted; off screen, onAttachedToWindow does the mounting
     * later.
     */
    internal var attachedDynamicContext: DynamicContext? = null
        set(value) {
            if (field == value) {
                return
            }
            val isAttachedToWindow = ViewCompat.isAttachedToWindow(this)
            if (isAttachedToWindow) {
                field?.jsRunner?.notifyUnmounted()
            }
            field = value
            if (isAttachedToWindow) {
                value?.jsRunner?.notifyMounted()
            }
            requestLayout()
        }

    /**
     * Holds the most recently added child; only this view is measured and laid out.
     */
    private var childView: View? = null

    private var debugPaint: Paint? = null
    internal var debugLabel: String? = null
        set(value) {
            field = value
            // 要显示 Debug 标签时需要绘制
            if (!value.isNullOrEmpty()) {
                // A ViewGroup skips draw by default, so drawing is turned on for the label;
                // clearing the label later leaves drawing enabled.
                setWillNotDraw(false)
            }
        }

    private val textBounds = Rect()

    /**
     * Created lazily on the first label draw, with 14 dp text converted by screen density, e.g. 42
     * px at density 3.
     */
    private fun obtainDebugPaint(): Paint {
        return debugPaint ?: run {
            val fontSize = 14 * context.resources.displayMetrics.density
            Paint().also {
                it.textSize = fontSize
                debugPaint = it
            }
        }
    }

    override fun addView(child: View?, index: Int, params: LayoutParams?) {
        super.addView(child, index, params)
        childView = child
    }

    override fun onViewRemoved(child: View?) {
        super.onViewRemoved(child)
        // Clears the reference only when the tracked child itself is removed.
        if (child === childView) {
            childView = null
        }
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val label = debugLabel ?: return
        val paint = obtainDebugPaint()
        // The ascent is negative, so negating it gives the distance from the top to the baseline.
        // Text drawn at that baseline starts at y = 0, and the baseline-relative bounds are
        // shifted down by the same amount so the backdrop sits under the text.
        val ascentValue = -paint.fontMetrics.ascent
        paint.getTextBounds(label, 0, label.length, textBounds)
        // 绘制背景
        paint.color = 0xAAFFFFFF.toInt()
        textBounds.offset(0, ascentValue.roundToInt())
        canvas.drawRect(textBounds, paint)
        // 绘制文本
        paint.color = 0xFFFF0000.toInt()
        canvas.drawText(label, 0, label.length, 0f, ascentValue, paint)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        attachedDynamicContext?.jsRunner?.notifyMounted()
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        attachedDynamicContext?.notifyConfigurationChange()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        attachedDynamicContext?.jsRunner?.notifyUnmounted()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        TraceCompat.beginSection("DynamicViewContainerOnLayout")
        try {
            // The child fills the container from its own origin to its full width and height.
            childView?.layout(0, 0, r - l, b - t)
        } finally {
            TraceCompat.endSection()
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        TraceCompat.beginSection("DynamicViewContainerOnMeasure")
        try {
            val childView = this.childView
            if (childView == null) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            } else {
                // The child gets the container's measure specs unchanged, and the container adopts
                // the child's measured size; with no child, default ViewGroup measuring applies.
                childView.measure(widthMeasureSpec, heightMeasureSpec)
                setMeasuredDimension(childView.measuredWidth, childView.measuredHeight)
            }
        } finally {
            TraceCompat.endSection()
        }
    }

    /**
     * Lets a caller pass on a configuration change the view did not receive itself; it goes
     * through onConfigurationChanged, so the context's callbacks fire too.
     */
    fun notifyConfigurationChangeExternally(newConfig: Configuration?) {
        onConfigurationChanged(newConfig)
    }

}
