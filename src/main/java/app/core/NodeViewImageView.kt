package app.core

import android.content.Context
import android.graphics.Canvas
import android.view.ViewGroup
import com.bilibili.lib.image2.view.BiliImageView

/**
 * NodeViewImageView
 * Extends BiliImageView to provide custom drawing, state management,
 * and rendering logic via the `NodeViewHost` delegates.
 */
class NodeViewImageView(context: Context) : BiliImageView(context), NodeViewHost {

    private var cachedNodeViewHelper: DynamicBackground? = null

    // Created on first use; may already be needed while the super constructor runs
    override val nodeViewHelper: DynamicBackground
        get() {
            var helper = cachedNodeViewHelper
            if (helper == null) {
                helper = DynamicBackground(this)
                cachedNodeViewHelper = helper
            }
            return helper
        }

    override var nodeViewRenderer: SapNodeRenderer<*>? = null

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        // Runs after super so the helper reads the drawable state that was just updated.
        nodeViewHelper.refreshState()
    }

    override fun onCreateDrawableState(extraSpace: Int): IntArray {
        // Extra state slots are reserved for both the helper's layer type and the caller's
        // request. The helper then fills the array it was given.
        val state = super.onCreateDrawableState(nodeViewHelper.layerType + extraSpace)
        return nodeViewHelper.createDrawableState(extraSpace, state)
    }

    /**
     * The order sets the layering: helper background, then the image, then the helper foreground
     * on top.
     */
    override fun onDraw(canvas: Canvas) {
        // Draw custom background/effect underneath
        nodeViewHelper.draw(canvas)

        // Draw standard image content
        super.onDraw(canvas)

        // Draw custom foreground over image
        nodeViewHelper.drawForeground(canvas)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Let the helper adjust the measure specs, then pass the result to super
        val resolvedSpec = nodeViewHelper.measureWithAspectRatio(widthMeasureSpec, heightMeasureSpec)

        super.onMeasure(
            PackedSize2.getHeight(resolvedSpec),
            PackedSize2.getWidth(resolvedSpec)
        )
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Any strategy the helper built for the old size is dropped on every size change.
        nodeViewHelper.releaseStrategy()
    }

    override val nodeViewLayoutParams: ViewGroup.LayoutParams
        get() = layoutParams
}
