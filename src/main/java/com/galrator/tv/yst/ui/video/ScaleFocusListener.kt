/*
 * Shared stateless listener scaling any view by 1.05 through FocusScaleHelper on each focus
 * change.
 */
package com.galrator.tv.yst.ui.video

import android.view.View
import com.galrator.tv.yst.support.FocusScaleHelper

object ScaleFocusListener : View.OnFocusChangeListener{
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        FocusScaleHelper.scaleOnFocus(v, 1.05F, hasFocus)
    }
}
