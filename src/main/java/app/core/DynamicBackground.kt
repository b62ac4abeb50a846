/*
 * Keeps a view's state-dependent alpha, border width and border color, its corner radii, and its
 * measure scaling and aspect ratio. The host view calls refreshState when its drawable state
 * changes; that resolves each state resource against view.drawableState and pushes any changed
 * border value to the active strategy. draw chooses a BackgroundStrategy class from the radii and
 * SDK level, then draws through it, and drawForeground uses the same strategy. Border and radius
 * values are cached here, so a strategy attached later still receives them.
 */
package app.core

import android.graphics.Canvas
import android.os.Build
import android.view.View
import android.view.View.MeasureSpec.EXACTLY
import android.view.View.MeasureSpec.getMode
import android.view.View.MeasureSpec.getSize
import android.view.View.MeasureSpec.makeMeasureSpec
import com.bilibili.dynamicview2.DynamicViewCoreConfiguration
import com.bilibili.dynamicview2.resource.StateResources
import kotlin.math.roundToInt

class DynamicBackground(private val view: View) {
    var clipShape: SapNodeRenderer<*>? = null

    private var stateListener: (() -> Unit)? = null

    private var alphaRes: StateResources<Float>? = null

    private var borderWidth = 0f
    private var borderWidthRes: StateResources<Float>? = null

    private var borderColor = 0
    private var borderColorRes: StateResources<Int>? = null

    private var topLeftRadius = 0f
    private var topRightRadius = 0f
    private var bottomRightRadius = 0f
    private var bottomLeftRadius = 0f

    /**
     * NaN means unset, and measureWithAspectRatio skips each step whose value is NaN.
     */
    private var aspectRatio = Float.NaN
    private var widthScale = Float.NaN
    private var heightScale = Float.NaN

    /**
     * The strategy attached to the view; previousStrategy holds the last detached one so it can be
     * reused.
     */
    private var currentStrategy: BackgroundStrategy? = null
    private var previousStrategy: BackgroundStrategy? = null

    /**
     * A missing resource or no matching state resolves to 0. Work happens only on a change:
     * drawing is enabled, the value is stored and forwarded, and the view is invalidated.
     */
    private fun applyDrawableState() {
        view.drawableState.also { drawableState ->
            val width = borderWidthRes?.findMatching(drawableState) ?: 0f
            if (width != borderWidth) {
                // Enables onDraw, without which the border would never be painted.
                view.setWillNotDraw(false)
                borderWidth = width
                currentStrategy?.setBorderWidth(width)
                view.invalidate()
            }
            val color = borderColorRes?.findMatching(drawableState) ?: 0
            if (color != borderColor) {
                view.setWillNotDraw(false)
                borderColor = color
                currentStrategy?.setBorderColor(color)
                view.invalidate()
            }
        }
    }

    /**
     * Built-in classes are constructed directly; any other class goes through its public
     * no-argument constructor by reflection.
     */
    private fun createStrategy(strategyClass: Class<out BackgroundStrategy>): BackgroundStrategy {
        return when (strategyClass) {
            ClipPathBackground::class.java -> ClipPathBackground()
            BorderPainter::class.java -> BorderPainter()
            OutlineBorder::class.java -> OutlineBorder()
            ClipBorderDrawable::class.java -> ClipBorderDrawable()
            else -> strategyClass.getConstructor().newInstance()
        }
    }

    private fun switchStrategy(strategy: Class<out BackgroundStrategy>) {
        // Returns early when the type already matches, so calling this on every draw does not
        // rebuild the strategy.
        if (strategy.isInstance(currentStrategy)) return
        currentStrategy?.detachView(view)
        // Reuse the previously detached strategy when it is of the requested type.
        val target = previousStrategy?.takeIf { strategy.isInstance(it) } ?: createStrategy(strategy)
        // The outgoing strategy becomes previous, so alternating between two types reuses both
        // instances.
        previousStrategy = currentStrategy
        currentStrategy = target
        target.attachView(view)
        // Values set while this strategy was detached never reached it, so the cached ones are
        // applied now.
        target.setBorderWidth(borderWidth)
        target.setBorderColor(borderColor)
        target.setCornerRadii(view, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius)
    }

    fun refreshState() {
        view.alpha = alphaRes?.findMatching(view.drawableState) ?: 1f
        applyDrawableState()
        stateListener?.invoke()
    }

    /**
     * No layer when the view duplicates its parent's state, and a software layer otherwise.
     */
    val layerType: Int
        get() = if (view.isDuplicateParentStateEnabled) View.LAYER_TYPE_NONE else View.LAYER_TYPE_SOFTWARE

    /**
     * Writes a night-mode state into the slot just before the extraSpace reserved entries. In dark
     * mode it writes the id, and otherwise the negated id. For example, size 10 with extraSpace 2
     * writes index 7. The array must hold at least extraSpace + 1 entries.
     */
    fun createDrawableState(extraSpace: Int, drawableState: IntArray): IntArray {
        if (view.isDuplicateParentStateEnabled) {
            return drawableState
        } else {
            val child = if (DynamicViewCoreConfiguration.templateResourceProvider.isDarkMode(view.context)) {
                ResourceIds6.dynamic_view_view_state_night_mode
            } else {
                -ResourceIds6.dynamic_view_view_state_night_mode
            }
            drawableState[drawableState.size - extraSpace - 1] = child
            return drawableState
        }
    }

    fun drawForeground(canvas: Canvas) {
        currentStrategy?.draw(canvas)
    }

    fun draw(canvas: Canvas) {
        // If all radii are 0, the choice is BorderPainter on any SDK. Equal non-zero radii on API
        // 21+ give OutlineBorder. Other radii on API 21 or 23–29 give ClipPathBackground.
        // Everything else gives ClipBorderDrawable. For example, radii 8,0,8,0 give
        // ClipPathBackground on API 28 and ClipBorderDrawable on API 22 or 30.
        when {
            (topLeftRadius == topRightRadius && topLeftRadius == bottomRightRadius && topLeftRadius == bottomLeftRadius) && topLeftRadius == 0f ->
                switchStrategy(BorderPainter::class.java)

            topLeftRadius == topRightRadius && topLeftRadius == bottomRightRadius && topLeftRadius == bottomLeftRadius && isLollipopOrLater ->
                switchStrategy(OutlineBorder::class.java)

            !isAndroidROrLater && !isLollipopMr1 && isLollipopOrLater ->
                switchStrategy(ClipPathBackground::class.java)

            else -> switchStrategy(ClipBorderDrawable::class.java)
        }
        // Drawn after switching, so a newly chosen strategy paints this same frame.
        currentStrategy?.drawBackground(canvas)
    }

    fun setBorderColorResource(stateResources: StateResources<Int>?) {
        borderColorRes = stateResources
        applyDrawableState()
    }

    fun setCornerRadii(topLeft: Float, topRight: Float, bottomRight: Float, bottomLeft: Float) {
        topLeftRadius = topLeft
        topRightRadius = topRight
        bottomRightRadius = bottomRight
        bottomLeftRadius = bottomLeft
        // Only a positive radius enables drawing; resetting all radii to 0 leaves drawing enabled.
        if (topLeft > 0 || topRight > 0 || bottomRight > 0 || bottomLeft > 0) {
            view.setWillNotDraw(false)
        }
        // With no strategy yet, the radii are only cached and get applied on the first switch.
        currentStrategy?.setCornerRadii(view, topLeft, topRight, bottomRight, bottomLeft)
    }

    fun setBorderWidthResource(stateResources: StateResources<Float>?) {
        borderWidthRes = stateResources
        applyDrawableState()
    }

    fun setStateListener(listener: (() -> Unit)?) {
        stateListener = listener
    }

    fun setAspectRatio(ratio: Float) {
        aspectRatio = ratio
    }

    fun setAlphaResource(stateResources: StateResources<Float>?) {
        alphaRes = stateResources
        // Applied immediately instead of waiting for the next refreshState.
        view.alpha = stateResources?.findMatching(view.drawableState) ?: 1f
    }

    fun setWidthScale(widthScale: Float) {
        this.widthScale = widthScale.coerceIn(0f..1f)
    }

    fun setHeightScale(heightScale: Float) {
        this.heightScale = heightScale.coerceIn(0f..1f)
    }

    /**
     * Each size is scaled with its mode kept. If exactly one dimension is EXACTLY, the other is
     * derived from aspectRatio (width / height) and made EXACTLY. For example, width EXACTLY 300,
     * height AT_MOST and ratio 1.5 give height EXACTLY 200; with widthScale 0.5 the width becomes
     * 150 and the height 100. When both or neither dimension is EXACTLY, the ratio is ignored.
     */
    fun measureWithAspectRatio(widthMeasureSpec: Int, heightMeasureSpec: Int): Long {
        var width = widthMeasureSpec
        var height = heightMeasureSpec
        if (!widthScale.isNaN()) {
            width = makeMeasureSpec(
                (getSize(widthMeasureSpec) * widthScale).roundToInt(),
                getMode(widthMeasureSpec)
            )
        }
        if (!heightScale.isNaN()) {
            height = makeMeasureSpec(
                (getSize(heightMeasureSpec) * heightScale).roundToInt(),
                getMode(heightMeasureSpec)
            )
        }
        if (!aspectRatio.isNaN()) {
            val widthMode = getMode(width)
            val widthSize = getSize(width)
            val heightMode = getMode(height)
            val heightSize = getSize(height)

            when {
                widthMode == EXACTLY && heightMode != EXACTLY -> {
                    height = makeMeasureSpec((widthSize / aspectRatio).roundToInt(), EXACTLY)
                }

                widthMode != EXACTLY && heightMode == EXACTLY -> {
                    width = makeMeasureSpec((heightSize * aspectRatio).roundToInt(), EXACTLY)
                }
            }
        }
        return PackedSize2.pack(width, height).raw
    }

    /**
     * Resets only the current strategy; it stays attached, and previousStrategy is untouched.
     */
    fun releaseStrategy() {
        currentStrategy?.reset()
    }

    /**
     * SDK flags are computed once, when the class loads.
     */
    private companion object {
        private val isLollipopOrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP
        private val isLollipopMr1 = Build.VERSION.SDK_INT == Build.VERSION_CODES.LOLLIPOP_MR1
        private val isAndroidROrLater = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R
    }
}
