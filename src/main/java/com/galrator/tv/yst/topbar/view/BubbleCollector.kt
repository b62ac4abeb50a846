/*
 * Shows a guide popup for each emitted UI state, anchored to the first bubble in the fragment's
 * top-bar list. The popup window is created on the fragment at the first emission and stored
 * there, so later emissions reuse it and only replace its message, dismiss delay and position. The
 * show call passes a callback built from the fragment.
 */
package com.galrator.tv.yst.topbar.view

import app.core.GuidePopupUiState
import com.galrator.tv.yst.R
import com.galrator.tv.yst.prompt.widget.TopBubblePopupWindow
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.FlowCollector

internal class BubbleCollector(private val fragment: TopBubbleFragment) : FlowCollector<GuidePopupUiState> {
    override suspend fun emit(value: GuidePopupUiState) {
        if (fragment.detailPopupWindow == null) {
            val context = fragment.requireContext()
            fragment.detailPopupWindow = TopBubblePopupWindow(context)
        }
        // Becomes -1 when there is no adapter, and the anchor lookup below then finds no matching
        // view holder.
        val index = fragment.bubbleAdapter?.indexOfFirstBubble() ?: -1
        val popupWindow = fragment.detailPopupWindow!!
        popupWindow.setMessage(value.text)
        popupWindow.setTextProperty(
            Int.MAX_VALUE,
            com.vallevan.lib.util.res2Dimension(R.dimen.px_20),
            com.vallevan.lib.util.res2Dimension(R.dimen.px_19)
        )
        // The popup duration is in seconds. For example, 5 becomes 5000 ms, and a missing popup
        // gives 0.
        val duration = value.popup?.duration ?: 0L
        popupWindow.setDelayToDismiss(TimeUnit.SECONDS.toMillis(duration))
        // This is null when the binding, the list or a holder at that position is absent.
        val anchorView = fragment.viewBinding?.rvTopBubbles?.findViewHolderForAdapterPosition(index)?.itemView
        popupWindow.show(
            anchorView,
            0,
            com.vallevan.lib.util.res2Dimension(R.dimen.px_10),
            PopupExposureCallback(fragment)
        )
    }
}
