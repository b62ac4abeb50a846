/*
 * Makes a TV RecyclerView act as a NodeView, so dynamic-view styling can be applied to a list:
 * corners, border, alpha, aspect ratio and size fractions. Nearly every NodeView setter forwards
 * to one NodeViewDelegate. That delegate also hooks into drawing, drawable state, measuring and
 * size changes. The renderer is the only value the class keeps itself, and the delegate is created
 * lazily on first use.
 */
package com.galrator.tv.ystdynamicview.render

import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup
import app.glue.MeasureSpecUtils
import app.glue.NodeView
import app.glue.NodeViewDelegate
import com.bilibili.dynamicview2.resource.ResourceValue
import com.bilibili.dynamicview2.view.render.SapNodeRenderer
import com.galrator.tv.yst.widget.TvRecyclerView

internal class NodeRecyclerView(context: Context) : TvRecyclerView(context), NodeView {

    /**
     * Created by getDrawHelper; the other methods read it through that method, not directly.
     */
    private var drawHelper: NodeViewDelegate? = null
    /**
     * Only stored and returned here; it is never passed to the delegate.
     */
    private var renderer: SapNodeRenderer<*>? = null

    /**
     * The delegate's background is painted before the list and its children, and its foreground
     * after them, so the content sits between the two layers.
     */
    override fun draw(canvas: Canvas) {
        getDrawHelper().drawBackground(canvas)
        super.draw(canvas)
        getDrawHelper().drawForeground(canvas)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        getDrawHelper().onDrawableStateChanged()
    }

    /**
     * Super is asked for room for extraSpace plus the delegate's extra states, so the delegate can
     * merge its states into the returned array; merge gets the caller's original extraSpace.
     */
    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val helper = getDrawHelper()
        return helper.mergeDrawableStates(
            extraSpace,
            super.onCreateDrawableState(extraSpace + getDrawHelper().extraDrawableStates())
        )
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // The delegate returns one combined value, which is split back into width and height specs
        // for the normal RecyclerView measure.
        val setOrigin = getDrawHelper().measure(widthMeasureSpec, heightMeasureSpec)
        super.onMeasure(MeasureSpecUtils.extractWidth(setOrigin), MeasureSpecUtils.extractHeight(setOrigin))
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Runs after the superclass has handled the new size.
        getDrawHelper().onSizeChanged()
    }

    /**
     * Builds the delegate on the first call from any override or setter, then returns that
     * instance.
     */
    private fun getDrawHelper(): NodeViewDelegate {
        if (drawHelper == null) {
            drawHelper = NodeViewDelegate(this)
        }
        return drawHelper!!
    }

    override fun setNodeViewCorners(
        topLeft: Float,
        topRight: Float,
        bottomLeft: Float,
        bottomRight: Float
    ) {
        getDrawHelper().setCorners(
            topLeft,
            topRight,
            bottomLeft,
            bottomRight
        )
    }

    override fun getNodeViewLayoutParams(): ViewGroup.LayoutParams {
        // Returns the view's own layout params, which can be null before the view has a parent.
        return getLayoutParams()
    }

    override fun getNodeViewRenderer(): SapNodeRenderer<*>? {
        return renderer
    }

    override fun setNodeViewAspectRatio(aspectRatio: Float) {
        getDrawHelper().setAspectRatio(aspectRatio)
    }

    override fun setNodeViewBorderColor(color: ResourceValue<Int?>?) {
        getDrawHelper().setBorderColor(color)
    }

    override fun setNodeViewBorderWidth(width: ResourceValue<Float?>?) {
        getDrawHelper().setBorderWidth(width)
    }

    override fun setNodeViewHeightFraction(heightFraction: Float) {
        getDrawHelper().setHeightFraction(heightFraction)
    }

    override fun setNodeViewOnDrawableStateChangedListener(listener: (() -> Unit)?) {
        getDrawHelper().setOnDrawableStateChangedListener(listener)
    }

    override fun setNodeViewRenderer(renderer: SapNodeRenderer<*>?) {
        this.renderer = renderer
    }

    override fun setNodeViewStatefulAlpha(alpha: ResourceValue<Float?>?) {
        getDrawHelper().setStatefulAlpha(alpha)
    }

    override fun setNodeViewWidthFraction(widthFraction: Float) {
        getDrawHelper().setWidthFraction(widthFraction)
    }
}
