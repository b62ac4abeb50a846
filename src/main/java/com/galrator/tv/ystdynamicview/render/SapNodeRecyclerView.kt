/*
 * Hosts a dynamic-view node in a TV recycler list by sending drawing, drawable state, measuring
 * and size changes through one DynamicBackground helper bound to this view. The helper paints a
 * layer under the list's own content and another over it. It also extends the drawable state,
 * supplies the packed measured size, and is told to release its strategy after every resize.
 */
package com.galrator.tv.ystdynamicview.render

import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup
import app.core.DynamicBackground
import app.core.NodeViewHost
import app.core.PackedSize2
import app.core.SapNodeRenderer
import com.galrator.tv.yst.widget.TvRecyclerView

internal class SapNodeRecyclerView(
    context: Context
) : TvRecyclerView(context), NodeViewHost {

    /**
     * Cache behind nodeViewHelper, so every override below works with the same helper instance.
     */
    private var helper: DynamicBackground? = null

    // 首次访问时创建
    override val nodeViewHelper: DynamicBackground
        get() {
            var current = helper
            if (current == null) {
                current = DynamicBackground(
                    this
                )
                helper = current
            }
            return current
        }

    override var nodeViewRenderer: SapNodeRenderer<*>? = null

    override val nodeViewLayoutParams: ViewGroup.LayoutParams
        get() = layoutParams

    override fun draw(canvas: Canvas) {
        // The helper's layer is painted before super.draw draws the list and its items, and the
        // foreground is painted after it, so the items sit between the two.
        nodeViewHelper.draw(canvas)
        super.draw(canvas)
        nodeViewHelper.drawForeground(canvas)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Runs after super, so the view's own drawables have taken the new state before the helper
        // refreshes.
        nodeViewHelper.refreshState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val helper = nodeViewHelper
        return helper.createDrawableState(
            extraSpace,
            super.onCreateDrawableState(nodeViewHelper.layerType + extraSpace)
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The helper returns width and height packed into one value, which PackedSize2 splits back
        // into the two specs handed to the list's own measuring.
        val packedSize = nodeViewHelper.measureWithAspectRatio(
            widthMeasureSpec,
            heightMeasureSpec,
        )
        super.onMeasure(
            PackedSize2.getHeight(packedSize),
            PackedSize2.getWidth(packedSize)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        nodeViewHelper.releaseStrategy()
    }
}
