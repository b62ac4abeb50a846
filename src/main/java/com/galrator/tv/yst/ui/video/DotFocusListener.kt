/*
 * On each focus change, asks FocusScaleHelper to scale the view by 1.05 for the new state and
 * passes that state to the episode view's dot.
 */
package com.galrator.tv.yst.ui.video

import android.view.View
import com.galrator.tv.yst.support.FocusScaleHelper
import com.galrator.tv.yst.ui.bangumi.BangumiEpImageTextViewV2

class DotFocusListener(
    private val ep: BangumiEpImageTextViewV2?,
) : View.OnFocusChangeListener {
    override fun onFocusChange(v: View, hasFocus: Boolean) {
        FocusScaleHelper.scaleOnFocus(v, 1.05F, hasFocus)
        ep!!.setDotFocus(hasFocus)
    }
}
