/*
 * Mutable result of a finder: the next focus, the view to center, and a request flag.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.util

import android.view.View

data class FocusAssistant(
    var focusRequested: Boolean = false,
    var nextFocus: View? = null,
    var viewScrollToCenter: View? = null
)
