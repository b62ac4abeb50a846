/*
 * A text view that hands background drawing, drawable state, measuring and renderer storage to a
 * DynamicBackground helper and to NodeViewHelpers. Drawing layers the helper background, then the
 * text, then the helper foreground. Measuring lets the helper adjust both specs for an aspect
 * ratio before normal text measurement. A size change releases the helper's strategy.
 */
package app.core

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

internal class NodeTextView(context: Context) : AppCompatTextView(context), NodeViewHost {

    /**
     * Stays null until nodeViewHelper is first read, whether by draw, measure or state code.
     */
    private var helper: DynamicBackground? = null

    init {
        // -1 makes a marquee repeat indefinitely.
        marqueeRepeatLimit = -1
    }

    override fun draw(canvas: Canvas) {
        nodeViewHelper.draw(canvas)
        super.draw(canvas)
        nodeViewHelper.drawForeground(canvas)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        nodeViewHelper.refreshState()
    }

    /**
     * Asks super for nodeViewHelper.layerType extra slots on top of the caller's request, then
     * passes that array to the helper.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        return nodeViewHelper.createDrawableState(
            extraSpace,
            super.onCreateDrawableState(nodeViewHelper.layerType + extraSpace)
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // the helper returns both measure specs packed into one long
        val measuredSize = nodeViewHelper.measureWithAspectRatio(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(PackedMeasureSpecs.widthSpec(measuredSize), PackedMeasureSpecs.heightSpec(measuredSize))
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        nodeViewHelper.releaseStrategy()
    }

    override val nodeViewHelper: DynamicBackground
        get() = helper ?: DynamicBackground(this).also {
            helper = it
        }

    override val nodeViewLayoutParams: ViewGroup.LayoutParams
        get() = layoutParams

    /**
     * The renderer is stored through NodeViewHelpers rather than in a field of this view.
     */
    override var nodeViewRenderer: NodeView<*>?
        get() = NodeViewHelpers.getRenderer(this)
        set(value) = NodeViewHelpers.setRenderer(this, value)

    /**
     * Marquee text only scrolls while the view is selected or focused, so reporting selected
     * whenever ellipsize is MARQUEE keeps it scrolling without focus.
     */
    override fun isSelected(): Boolean {
        return ellipsize == TextUtils.TruncateAt.MARQUEE || super.isSelected()
    }
}
