@file:JvmName("ChildTitleTabItemVHKt")

package com.galrator.tv.yst.ui.main.content.viewholder

import android.view.View

/**
 * Adds [listener] while keeping any focus listener already set; the existing one is called first.
 */
fun View.addFocusChangeListener(listener: View.OnFocusChangeListener) {
    val oldListener = this.onFocusChangeListener
    // Chaining keeps listeners set elsewhere. Each call wraps the previous listener in one more
    // layer.
    val newListener = if (oldListener != null) {
        View.OnFocusChangeListener { v, hasFocus ->
            oldListener.onFocusChange(v, hasFocus)
            listener.onFocusChange(v, hasFocus)
        }
    } else {
        listener
    }
    this.onFocusChangeListener = newListener
}
