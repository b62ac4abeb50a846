/*
 * Hosts a single content view and gives it rounded corners, a state-dependent border and a
 * state-dependent alpha. Measuring and layout pass straight through to the last added child, which
 * also shares this view's drawable state. On every draw it picks a corner strategy: outline
 * clipping when all four radii match, the Xfermode helper when the platform and config allow,
 * otherwise path clipping. Child drawing is then wrapped between that helper's clip and draw
 * calls. Border width, border color and alpha are resolved from the current drawable state
 * whenever that state or these properties change, and the results are pushed to the active helper.
 */
package com.bilibili.app.comm.dynamicview.widget

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Canvas
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import bl.StateValue
import com.bilibili.app.comm.dynamicview.DynamicConfig

class NodeContainerLayout
@JvmOverloads
constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    var borderWidth: StateValue<Float>? = null
      set(value) {
        field = value
        applyStateBorder()
      }

    var borderColor: ColorStateList? = null
      set(value) {
        field = value
        applyStateBorder()
      }

    private var previousCornerHelper: RoundCornerDelegate? = null
    private var cornerHelper: RoundCornerDelegate? = null

    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomRightRadius = 0f
    private var bottomLeftRadius = 0f

    fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        topLeftRadius = topLeft
        topRightRadius = topRight
        bottomRightRadius = bottomRight
        bottomLeftRadius = bottomLeft
        // The radii are stored even when no helper exists yet, because setupCornerHelper copies
        // them into each newly selected helper.
        cornerHelper?.setRadii(this, topLeft, topRight, bottomRight, bottomLeft)
    }

    private var contentView: View? = null

    override fun addView(child: View, index: Int, params: LayoutParams?) {
        super.addView(child, index, params)
        // Only the most recently added child is measured, laid out and tracked; earlier children
        // stay attached but are no longer referenced.
        contentView = child
        // This lets the container's pressed or selected state drive the child's state-based
        // drawables.
        child.isDuplicateParentStateEnabled = true
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        contentView?.layout(0, 0, r - l, b - t)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val innerView = contentView
        if (innerView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec)
            return
        }
        innerView.measure(
          widthMeasureSpec,
          heightMeasureSpec
        )
        setMeasuredDimension(
          innerView.measuredWidth,
          innerView.measuredHeight
        )
    }

    override fun dispatchDraw(canvas: Canvas) {
        if (topLeftRadius == topRightRadius
         && topLeftRadius == bottomRightRadius
         && topLeftRadius == bottomLeftRadius
         && supportsOutline) {
            setupCornerHelper(OutlineRoundCornerHelper::class.java)
        } else if (!isSdk30
         && !isSdk22
         && DynamicConfig.config.isXfermodeEnabled()
        ) {
            setupCornerHelper(XfermodeRoundCornerHelper::class.java)
        } else {
            setupCornerHelper(ClipPathRoundCornerHelper::class.java)
        }
        // Order matters: clip must run before the children draw and draw after them, because
        // ClipPathRoundCornerHelper saves the canvas in clip and restores it in draw.
        cornerHelper?.apply {
            clip(canvas)
            super.dispatchDraw(canvas)
            draw(canvas)
        } ?: super.dispatchDraw(canvas)
    }

    private fun setupCornerHelper(helper: Class<out RoundCornerDelegate>) {
        // Selecting the strategy that is already active returns early, so calling this on every
        // draw does not rebuild anything.
        if (helper.isInstance(cornerHelper)) {
            return
        }

        cornerHelper?.detach(this)
        // One previous helper is kept, so switching back and forth between two strategies reuses
        // the instance. New helpers are created by reflection and need a public no-argument
        // constructor.
        val nextCornerHelper =
         if (helper.isInstance(previousCornerHelper)) previousCornerHelper!!
         else helper.getConstructor().newInstance()
        previousCornerHelper = cornerHelper
        cornerHelper = nextCornerHelper
        nextCornerHelper.attach(this)
        // A newly attached helper receives the current border and radii, because earlier setters
        // only reached the helper that was active at the time.
        nextCornerHelper.setStrokeWidth(stateBorderWidth)
        nextCornerHelper.setColor(stateBorderColor)
        nextCornerHelper.setRadii(
          this,
          topLeftRadius,
          topRightRadius,
          bottomRightRadius,
          bottomLeftRadius
        )
    }

    private var stateBorderWidth = 0f
    private var stateBorderColor = 0

    private fun setStateBorderColor(value: Int) {
        stateBorderColor = value
        cornerHelper?.setColor(value)
    }

    private fun setStateBorderWidth(value: Float) {
        stateBorderWidth = value
        cornerHelper?.setStrokeWidth(value)
    }

    var onDrawableStateChangedListener: (() -> Unit)? = null

    override fun drawableStateChanged() {
        super.drawableStateChanged()
        alpha = statefulAlpha?.valueForState(drawableState) ?: 1f
        applyStateBorder()
        onDrawableStateChangedListener?.invoke()
    }

    var statefulAlpha: StateValue<Float>? = null
      set(value) {
          field = value
          alpha = value?.valueForState(drawableState) ?: 1f
      }

    private fun applyStateBorder() {
        val width: Float = borderWidth?.valueForState(drawableState) ?: 0f
        // Width and color are compared with the last applied values, so an unchanged state causes
        // no invalidate. A missing width or color resolves to 0, and the helpers skip the stroke
        // when the width is 0 or the color is transparent.
        if (width != stateBorderWidth) {
            setStateBorderWidth(width)
            invalidate()
        }
        val color: Int = borderColor?.getColorForState(drawableState, 0) ?: 0
        if (color != stateBorderColor) {
            setStateBorderColor(color)
            invalidate()
        }
    }

    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // The clip-path helper caches its path and rebuilds it only when marked dirty, so a size
        // change must mark it.
        cornerHelper?.markDirty()
    }

    companion object {
        private val supportsOutline = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        private val isSdk22 = Build.VERSION.SDK_INT == 22
        private val isSdk30 = Build.VERSION.SDK_INT == 30
    }
}
