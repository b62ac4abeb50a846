/*
 * Gates a top-bar bubble on its text, duration and show history, then waits and publishes its
 * popup state on a replay-one flow. emitBubble never calls markShown, so the caller records
 * displays.
 */
package com.galrator.tv.yst.topbar.domain

import app.core.GuidePopupUiState
import app.core.TopBarBubbleSource
import com.galrator.tv.yst.api.topbar.TopBarData
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow

class TopBarBubbleDispatcher(
    private val source: TopBarBubbleSource,
) {

    private val mutableFlow = MutableSharedFlow<GuidePopupUiState>(replay = 1)
    val flow: Flow<GuidePopupUiState> = mutableFlow

    @Suppress("MagicNumber")
    suspend fun emitBubble(data: TopBarData?, delayMillis: Long = 1000L): GuidePopupUiState? {
        val bubble = data?.bubble
        val duration = bubble?.duration ?: 0L
        if (bubble?.text.isNullOrEmpty()) return null
        if (duration < 1) return null
        // Frequency 3 with a stored value of 2 passes, and with 3 it is dropped. A negative
        // frequency skips this check.
        val frequency = bubble?.frequency ?: 0L
        // A non-negative frequency caps how often the bubble is shown
        if (frequency >= 0 && frequency <= getLastShown(bubble?.uniqueId.orEmpty())) return null
        // If the coroutine is cancelled during this wait, nothing is emitted.
        delay(delayMillis)
        val result = GuidePopupUiState(raw = bubble, text = bubble?.text)
        mutableFlow.emit(result)
        return result
    }

    fun getLastShown(uniqueId: String): Long = source.getLastShown(uniqueId)

    fun markShown(uniqueId: String) {
        source.markShown(uniqueId)
    }
}
