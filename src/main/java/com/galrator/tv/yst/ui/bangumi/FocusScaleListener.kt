/*
 * Shared focus listener that passes hasFocus to FocusScaleHelper with a fixed 1.05 scale.
 */
package com.galrator.tv.yst.ui.bangumi

import android.view.View
import com.galrator.tv.yst.support.FocusScaleHelper

object FocusScaleListener : View.OnFocusChangeListener {

    override fun onFocusChange(view: View, hasFocus: Boolean) {
        FocusScaleHelper.scaleOnFocus(view, 1.05f, hasFocus)
    }
}
