/*
 * Hosts one child view and sizes itself to it. Measuring passes the incoming specs through the
 * helper's measureWithAspectRatio, unpacks the result with PackedSize2, measures the child and
 * copies its size. Layout stretches the child over the whole container. The DynamicBackground
 * helper paints around the normal drawing and adds its drawable states, which the child mirrors.
 * FlexLayout's engine callback steps through this view to its child when following a node path.
 */
package com.bilibili.dynamicview2.view.widget

import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import app.core.DynamicBackground
import app.core.NodeView
import app.core.NodeViewHelpers
import app.core.NodeViewHost
import app.core.PackedSize2

class NodeContainerLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr), NodeViewHost {
    private var childView: View? = null

    override fun addView(child: View, index: Int, params: LayoutParams?) {
        super.addView(child, index, params)
        // The last added view becomes the one measured and laid out, and
        // isDuplicateParentStateEnabled makes it take pressed and other states from this
        // container.
        childView = child
        child.isDuplicateParentStateEnabled = true
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val childView = childView
        // With no child, the default ViewGroup measure applies.
        if (childView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        PackedSize2(nodeViewHelper.measureWithAspectRatio(widthMeasureSpec, heightMeasureSpec)).let {
            childView.measure(it.getHeight(), it.getWidth())
        }
        setMeasuredDimension(childView.measuredWidth, childView.measuredHeight)
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        // The child is placed at the origin with this view's own width and height.
        childView?.layout(0, 0, r - l, b - t)
    }

    // region NodeView 绘制代理
    private var nodeViewHelperStore: DynamicBackground? = null
    override val nodeViewHelper: DynamicBackground
        get() = nodeViewHelperStore ?: DynamicBackground(this).also { nodeViewHelperStore = it }
    override val nodeViewLayoutParams: LayoutParams
        get() = this.layoutParams
    override var nodeViewRenderer: NodeView<*>?
        get() = NodeViewHelpers.getRenderer(this)
        set(value) {
            NodeViewHelpers.setRenderer(this, value)
        }
    // endregion NodeView 绘制代理

    override fun draw(canvas: Canvas) {
        nodeViewHelper.draw(canvas)
        super.draw(canvas)
        nodeViewHelper.drawForeground(canvas)
    }

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        nodeViewHelper.refreshState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        val drawableState = super.onCreateDrawableState(extraSpace + nodeViewHelper.layerType)
        return nodeViewHelper.createDrawableState(extraSpace, drawableState)
    }

    override fun onSizeChanged(width: Int, height: Int, oldWidth: Int, oldHeight: Int) {
        super.onSizeChanged(width, height, oldWidth, oldHeight)
        nodeViewHelper.releaseStrategy()
    }
}
