/*
 * When the popup is shown, reports the top-bar guide exposure event and then clears history
 * favorites through the fragment's view model.
 */
package com.galrator.tv.yst.topbar.view

import com.galrator.tv.yst.prompt.PopupShownCallback
import com.galrator.tv.yst.report.NeuronReportHelper

internal class PopupExposureCallback(
    private val fragment: TopBubbleFragment,
) : PopupShownCallback {
    override fun onShown() {
        NeuronReportHelper.reportExposure("ott-platform.topbar.guide.0.show")
        fragment.getViewModel().clearHistoryFav()
    }
}
