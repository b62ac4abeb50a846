/*
 * A RecyclerView that also acts as a NodeView by handing drawing, measuring, drawable state, size
 * changes and node styling to one NodeViewDelegate, created lazily and shared by all these paths.
 * Each framework hook pairs super with the delegate in a fixed order: the delegate adjusts the
 * measure specs before super measures, and its beforeDraw and afterDraw calls surround super.draw.
 * Every styling setter just forwards its value to the delegate.
 */
package com.bilibili.dynamicview2.view.interpreter

import android.content.Context
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.glue.MeasureSpecUtils
import app.glue.NodeView
import app.glue.NodeViewDelegate
import com.bilibili.dynamicview2.resource.ResourceValue
import com.bilibili.dynamicview2.view.render.SapNodeRenderer

internal class NodeRecyclerView internal constructor(context: Context) :
        RecyclerView(context), NodeView {
    override var nodeViewRenderer: SapNodeRenderer<out View>? = null

    /**
     * Stays null until getHelper first runs, which then creates and caches the delegate.
     */
    private var helper: NodeViewDelegate? = null

    private fun getHelper() = helper
            ?: NodeViewDelegate(this).also { helper = it }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Asks super for room for extraSpace plus the delegate's extra states, then lets the
        // delegate merge its own states into that array.
        return getHelper()
                .mergeDrawableState(extraSpace, super.onCreateDrawableState(getHelper().extraDrawableStateSize() + extraSpace))
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        getHelper().onDrawableStateChanged()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The delegate may rewrite both specs and returns them as one value, which
        // MeasureSpecUtils splits back into width and height specs for super.
        val helperedMeasureSpec = getHelper().measure(
                widthMeasureSpec, heightMeasureSpec
        )
        super.onMeasure(
                MeasureSpecUtils.widthSpec(helperedMeasureSpec),
                MeasureSpecUtils.heightSpec(helperedMeasureSpec)
        )
    }

    override fun draw(canvas: Canvas) {
        // The delegate's work comes both before and after everything super draws.
        getHelper().beforeDraw(canvas)
        super.draw(canvas)
        getHelper().afterDraw(canvas)
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The delegate is told about the new size only after super has handled it.
        getHelper().onSizeChanged()
    }

    override fun setNodeViewCornerRadii(
            topLeft: Float,
            topRight: Float,
            bottomRight: Float,
            bottomLeft: Float
    ) = getHelper().setCornerRadii(topLeft, topRight, bottomRight, bottomLeft)

    override val nodeViewLayoutParams: ViewGroup.LayoutParams
        get() = layoutParams

    override fun setNodeViewAspectRatio(value: Float) = getHelper().setAspectRatio(value)

    override fun setNodeViewBorderColor(value: ResourceValue<Int>?) =
            getHelper().setBorderColor(value)

    override fun setNodeViewBorderWidth(value: ResourceValue<Float>?) =
            getHelper().setBorderWidth(value)

    override fun setNodeViewHeightFraction(value: Float) =
            getHelper().setHeightFraction(value)

    override fun setNodeViewOnDrawableStateChangedListener(value: (() -> Unit)?) =
            getHelper().setOnDrawableStateChangedListener(value)

    override fun setNodeViewStatefulAlpha(value: ResourceValue<Float>?) =
            getHelper().setStatefulAlpha(value)

    override fun setNodeViewWidthFraction(value: Float) =
            getHelper().setWidthFraction(value)
}
