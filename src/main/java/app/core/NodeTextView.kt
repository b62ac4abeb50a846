package app.core

import android.content.Context
import android.graphics.Canvas
import android.text.TextUtils
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView

internal class NodeTextView(context: Context) : AppCompatTextView(context), NodeViewContainer {

    private var nodeViewHelper: NodeViewHelper? = null

    init {
        // -1 repeats the marquee indefinitely.
        marqueeRepeatLimit = -1
    }

    override fun draw(canvas: Canvas) {
        // Helper drawing goes beneath the text and its foreground above it, so this order must be
        // kept.
        getNodeViewHelper().draw(canvas)
        super.draw(canvas)
        getNodeViewHelper().drawForeground(canvas)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        getNodeViewHelper().refreshState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        return getNodeViewHelper().createDrawableState(
            extraSpace,
            super.onCreateDrawableState(getNodeViewHelper().layerType + extraSpace)
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // the helper returns both measure specs packed into one long
        val measuredSize = getNodeViewHelper().measureWithAspectRatio(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(PackedMeasureSpec.widthSpec(measuredSize), PackedMeasureSpec.heightSpec(measuredSize))
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        // Cached strategy state is tied to the old size and is released on every resize.
        getNodeViewHelper().releaseStrategy()
    }

    override fun getNodeViewHelper(): NodeViewHelper {
        // Created lazily because draw and measure can run before any explicit setup.
        return nodeViewHelper ?: NodeViewHelper(this).also {
            nodeViewHelper = it
        }
    }

    override fun getNodeViewLayoutParams(): ViewGroup.LayoutParams {
        return layoutParams
    }

    override fun getNodeViewRenderer(): NodeView? {
        return getNodeViewValue()
    }

    override fun isSelected(): Boolean {
        // A TextView marquee only scrolls while selected or focused; reporting selected lets it
        // run without focus.
        return ellipsize == TextUtils.TruncateAt.MARQUEE || super.isSelected()
    }

    override fun setNodeViewRenderer(nodeView: NodeView?) {
        setNodeViewValue(nodeView)
    }
}
