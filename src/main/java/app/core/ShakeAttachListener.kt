/*
 * When the view leaves the window, this removes itself and clears ViewShaker's listener and
 * last-shake records for that view.
 */
package app.core

import android.view.View

class ShakeAttachListener(
    private val view: View,
    private val viewShaker: ViewShaker,
) : View.OnAttachStateChangeListener {

    override fun onViewAttachedToWindow(v: View) {

    }

    override fun onViewDetachedFromWindow(v: View) {
        view.removeOnAttachStateChangeListener(this)
        // The identity check leaves a newer listener in place.
        if (viewShaker.detachListener?.second === this) {
            viewShaker.detachListener = null
        }
        val last = viewShaker.lastShake
        if (last?.view == v) {
            viewShaker.lastShake = null
        }
    }
}
