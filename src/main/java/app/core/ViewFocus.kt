/*
 * Lets several focus listeners share one view, keyed by integer id, through a dispatcher installed
 * as the view's listener.
 */
package app.core

import android.view.View

private fun View.getOrCreateAggregator(): FocusListenerDispatcher {
    // Any listener set on the view another way is replaced by the dispatcher.
    return (onFocusChangeListener as? FocusListenerDispatcher) ?: FocusListenerDispatcher().also {
        onFocusChangeListener = it
    }
}

fun View.removeFocusListener(id: Int) {
    getOrCreateAggregator().listeners.remove(id)
}

fun View.setFocusListener(id: Int, listener: View.OnFocusChangeListener?) {
    getOrCreateAggregator().listeners.put(id, listener)
}
