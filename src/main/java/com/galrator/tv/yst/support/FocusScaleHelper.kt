package com.galrator.tv.yst.support

import android.view.View
import android.view.animation.Interpolator

/**
 * Focus scaling for cards and buttons, on ScaleUtils' animations: a focused view grows by the
 * factor and is raised, an unfocused one goes back to 1.
 */
object FocusScaleHelper {

    fun scaleOnFocus(view: View?, scale: Float, focused: Boolean) {
        ScaleUtils.onScaleViewWithFocus(view, scale, focused)
    }

    /**
     * Uses ScaleUtils.DEFAULT_SCALE.
     */
    fun scaleOnFocus(view: View?, focused: Boolean) {
        ScaleUtils.onScaleViewWithFocus(view, focused)
    }

    /**
     * Animates to the given scale without raising the view; duration 0 jumps there.
     */
    fun scale(view: View?, scaleX: Float, scaleY: Float, duration: Int, interpolator: Interpolator? = null) {
        ScaleUtils.onScale(view, scaleX, scaleY, duration, interpolator)
    }

    /**
     * Makes an item view scale itself with the default factor whenever its focus changes.
     */
    fun setupItemView(itemView: View?) {
        itemView?.setOnFocusChangeListener { v, hasFocus -> scaleOnFocus(v, hasFocus) }
    }
}
