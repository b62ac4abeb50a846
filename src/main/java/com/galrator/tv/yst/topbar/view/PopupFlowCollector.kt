/*
 * Shows the guide popup for each emitted UI state, anchored on the first marketing bubble in the
 * list. The popup window is created lazily on the fragment and reused across emissions.
 * PopupShownRecorder is handed over to record the popup once it appears.
 */
package com.galrator.tv.yst.topbar.view

import app.core.GuidePopupUiState
import com.galrator.tv.yst.R
import com.galrator.tv.yst.prompt.widget.TopBubblePopupWindow
import com.vallevan.lib.util.nullOr
import com.vallevan.lib.util.res2Dimension
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector

internal class PopupFlowCollector(
    private val fragment: TopBubbleFragment,
) : FlowCollector<GuidePopupUiState> {
    override suspend fun emit(value: GuidePopupUiState) {
        if (fragment.getPopupWindowLegacy() == null) {
            fragment.setPopupWindowLegacy(TopBubblePopupWindow(fragment.requireContext()))
        }
        // Gives -1 when the adapter is missing or returns no index, so no view holder matches and
        // the anchor is null.
        val focusPosition = fragment.getBubbleAdapterLegacy()?.indexOfFirstMarketingItem().nullOr(-1)
        // Duration is in seconds, so 5 becomes 5000 ms; a missing popup or duration gives 0.
        val popupWindow = fragment.getPopupWindowLegacy()
            ?.setMessage(value.popup?.text)
            ?.setDelayToDismiss(TimeUnit.SECONDS.toMillis(value.popup?.duration ?: 0L))

        val anchor = fragment.getViewBindingLegacy()?.rvTopBubbles?.findViewHolderForAdapterPosition(focusPosition)?.itemView
        popupWindow?.show(
            anchor,
            0,
            R.dimen.px_10.res2Dimension(),
            PopupShownRecorder(fragment, value),
        )
    }
}
