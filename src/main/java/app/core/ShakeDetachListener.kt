/*
 * Runs the same detach cleanup as ShakeAttachListener; ViewShaker's two-view shake registers it on
 * the first view.
 */
package app.core

import android.view.View

class ShakeDetachListener(
    private val view: View,
    private val viewShaker: ViewShaker,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {

    }

    override fun onViewDetachedFromWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        // The identity check keeps the record of a later shake's listener.
        if (viewShaker.detachListener?.second === this) {
            viewShaker.detachListener = null
        }
        val last = viewShaker.lastShake
        if (last?.view == v) {
            viewShaker.lastShake = null
        }
    }
}
