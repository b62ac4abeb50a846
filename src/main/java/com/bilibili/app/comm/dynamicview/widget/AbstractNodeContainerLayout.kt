/*
 * Hosts one child, measured with this container's own specs and laid out to fill it, while
 * subclasses supply the border and corner drawing. Drawable-state changes set alpha from
 * statefulAlpha and then call onDrawableStateChangedListener, so any subclass override of
 * drawableStateChanged must call super to keep both.
 */
package com.bilibili.app.comm.dynamicview.widget

import android.content.Context
import android.content.res.ColorStateList
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import bl.StatefulValue

/**
 * Container that hosts a single child, sized and laid out to fill this view.
 */
abstract class AbstractNodeContainerLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {
    /**
     * Holds only the most recently added child. An earlier child stays attached but is no longer
     * measured or laid out here.
     */
    private var childView: View? = null

    abstract var borderWidth: StatefulValue<Float>?
    abstract var borderColor: ColorStateList?

    var onDrawableStateChangedListener: (() -> Unit)? = null
    var statefulAlpha: StatefulValue<Float>? = null
        set(value) {
            field = value
            // Applies the resolved value at once instead of waiting for the next state change, and
            // falls back to fully opaque when nothing resolves.
            alpha = value?.get(drawableState) ?: 1f
        }

    abstract fun setCornerRadii(
        topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float
    )

    override fun addView(child: View, index: Int, params: LayoutParams?) {
        super.addView(child, index, params)
        childView = child
        // The child follows this container's pressed/selected state.
        child.isDuplicateParentStateEnabled = true
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        alpha = statefulAlpha?.get(drawableState) ?: 1f
        onDrawableStateChangedListener?.invoke()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // Places the child in local coordinates, so a 200x80 container gives the child the rect
        // 0,0,200,80.
        childView?.layout(0, 0, r - l, b - t)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val child = childView
        if (child == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        // The container takes the child's measured size exactly. Without a child, the default
        // ViewGroup measurement applies.
        child.measure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(child.measuredWidth, child.measuredHeight)
    }
}
