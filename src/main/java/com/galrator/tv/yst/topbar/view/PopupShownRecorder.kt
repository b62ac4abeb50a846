/*
 * When the popup appears, passes its unique id, or null if the state has no popup, to the view
 * model's updateSearchKeyword.
 */
package com.galrator.tv.yst.topbar.view

import app.core.GuidePopupUiState
import com.galrator.tv.yst.prompt.PopupShownCallback

internal class PopupShownRecorder(
    private val fragment: TopBubbleFragment,
    private val value: GuidePopupUiState,
) : PopupShownCallback {
    override fun onShown() {
        fragment.getViewModel().updateSearchKeyword(value.popup?.uniqueId)
    }
}
