package app.core

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Rect
import android.graphics.drawable.Drawable

/**
 * A drawable that draws another one, which can be swapped at any time ([wrappedDrawable]): bounds,
 * state, level, alpha and color filter go to the current one; a new one gets the current bounds
 * only when the caller sets them.
 */
open class WrapperDrawable(wrapped: Drawable) : Drawable(), Drawable.Callback {
    var wrappedDrawable: Drawable = wrapped
        set(value) {
            field.callback = null
            field = value
            value.callback = this
            invalidateSelf()
        }

    init {
        wrapped.callback = this
    }

    override fun draw(canvas: Canvas) = wrappedDrawable.draw(canvas)

    override fun onBoundsChange(bounds: Rect) {
        wrappedDrawable.bounds = bounds
    }

    override fun setAlpha(alpha: Int) {
        wrappedDrawable.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        wrappedDrawable.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Java")
    @Suppress("DEPRECATION")
    override fun getOpacity(): Int = wrappedDrawable.opacity

    override fun isStateful(): Boolean = wrappedDrawable.isStateful

    override fun onStateChange(state: IntArray): Boolean = wrappedDrawable.setState(state)

    override fun onLevelChange(level: Int): Boolean = wrappedDrawable.setLevel(level)

    override fun getIntrinsicWidth(): Int = wrappedDrawable.intrinsicWidth

    override fun getIntrinsicHeight(): Int = wrappedDrawable.intrinsicHeight

    override fun invalidateDrawable(who: Drawable) = invalidateSelf()

    override fun scheduleDrawable(who: Drawable, what: Runnable, `when`: Long) = scheduleSelf(what, `when`)

    override fun unscheduleDrawable(who: Drawable, what: Runnable) = unscheduleSelf(what)
}
