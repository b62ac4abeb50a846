/*
 * Decides whether a guide bubble should be shown from top bar data and publishes it through a
 * shared flow that replays the latest state to new collectors. A bubble is emitted only if its
 * text is non-empty, its duration is at least 1 and the overlay is not already shown. The emit
 * happens after a delay, and dismiss goes straight to the overlay.
 */
package com.galrator.tv.yst.topbar.source.historyfav

import androidx.core.text.HtmlCompat

import app.core.GuidePopupUiState
import app.core.Overlay

import com.galrator.tv.yst.api.topbar.TopBarData

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class BubbleFlowManager(
    private val source: Overlay,
) {

    private val _bubbleFlow = MutableSharedFlow<GuidePopupUiState>(replay = 1)
    val bubbleFlow: Flow<GuidePopupUiState> = _bubbleFlow

    suspend fun emitBubble(
        data: TopBarData?,
        delayMillis: Long = 500,
    ): GuidePopupUiState? {
        val bubble = data?.bubble
        val bubbleText = bubble?.text
        if (bubbleText.isNullOrEmpty()) return null
        // A missing duration counts as 0, so the check below rejects it.
        val duration = data?.bubble?.duration ?: 0L
        if (duration < 1L) return null

        if (source.isShown) return null

        delay(delayMillis)

        val popupState = GuidePopupUiState(data?.bubble, parseHtml(data?.bubble?.text ?: ""))
        _bubbleFlow.emit(popupState)
        return popupState
    }

    fun parseHtml(source: String): CharSequence {
        return HtmlCompat.fromHtml(source, HtmlCompat.FROM_HTML_MODE_COMPACT)
    }

    fun dismiss() {
        source.dismiss()
    }
}
