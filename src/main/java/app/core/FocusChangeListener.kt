/*
 * Single callback reporting that a view gained or lost focus.
 */
package app.core

import android.view.View

interface FocusChangeListener {
    fun onFocusChanged(view: View, hasFocus: Boolean)
}
