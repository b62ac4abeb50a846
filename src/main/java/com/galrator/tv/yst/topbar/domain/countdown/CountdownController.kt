/*
 * Shows a live countdown on a marketing item's text. bind saves the item's text, renders it
 * followed by a pink timer and starts the TimerCountdown set through setListener, so setListener
 * must come first. The timer's callbacks update the text inside scope and emit a RefreshResult on
 * events.
 */
package com.galrator.tv.yst.topbar.domain.countdown

import android.graphics.Color
import app.core.CountdownListener
import app.core.MarketingExpandedViewData
import app.core.RefreshResult
import com.vallevan.lib.util.YstMultiSpanBuilder
import com.vallevan.lib.util.nullOr
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class CountdownController(
    private val scope: CoroutineScope
) : CountdownListener {
    /**
     * With replay = 1, a collector that subscribes late still receives the latest refresh.
     */
    private val mutableEvents = MutableSharedFlow<RefreshResult>(replay = 1)
    val events: Flow<RefreshResult> = mutableEvents

    private var listener: TimerCountdown? = null
    private var item: MarketingExpandedViewData? = null
    private var hasHours: Boolean = false
    private var suffix: CharSequence? = null

    fun bind(viewData: MarketingExpandedViewData?) {
        // The countdown is in seconds, so 90 becomes 90000 ms.
        val timeRemaining = viewData?.topBarData?.countdown.nullOr(0L) * 1_000 // 将秒转为毫秒
        // Cancels any running timer, whose cancel callback restores the previously bound item's
        // text; the new item is not stored.
        if (timeRemaining <= 0L) {
            stop()
            return
        }
        this.item = viewData
        // Fixed at bind, so the hour field stays after the time drops under an hour: 3700000 ms
        // later shows 00:59:00, not 59:00.
        this.hasHours = timeRemaining / 3600000 > 0L
        // The original text is kept so each render can prefix it and a cancel can restore it.
        this.suffix = viewData?.text
        viewData?.text = renderTextFor(timeRemaining)
        // With no listener set, nothing ticks and the text stays at this first render.
        listener?.startTimer(timeRemaining)
    }

    private fun renderTextFor(timeRemainingMs: Long): CharSequence? {
        // A negative time means no countdown: only the saved original text.
        return if (timeRemainingMs < 0L) {
            suffix.nullOr()
        } else {
            YstMultiSpanBuilder()
                .append(suffix)
                .appendForegroundColor(" ${formatDuration(timeRemainingMs)}", Color.parseColor("#FF6186"))
                .build()
        }
    }

    fun setListener(countdown: TimerCountdown?) {
        this.listener = countdown
    }

    fun stop() {
        listener?.cancelTimer()
    }

    /**
     * 3725000 ms gives 01:02:05, and 125000 ms gives 02:05 unless hasHours is set; hours do not
     * wrap at 24.
     */
    fun formatDuration(millis: Long): String {
        val second = (millis / 1000) % 60
        val minutes = (millis / (1000 * 60)) % 60
        val hours = (millis / (1000 * 60 * 60))
        return if (hasHours || hours > 0L) {
            "%02d:%02d:%02d".format(hours, minutes, second)
        } else {
            "%02d:%02d".format(minutes, second)
        }
    }

    // Hour component within a day (0..23)
    fun hoursPart(millis: Long): Long {
        return millis / 3600000 % 24
    }

    override fun onData(cause: CountdownCause) {
        scope.launch {
            // A restart leaves the text alone because bind already rendered the new value; a
            // cancel restores the original text.
            if (cause != CountdownCause.StartCalled) {
                item?.text = renderTextFor(-1L)
            }
            // The cause is passed as the second argument, the slot the other callbacks fill with
            // null as sideEffect.
            mutableEvents.emit(RefreshResult(dataChanged = false, cause))
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        scope.launch {
            item?.text = renderTextFor(millisUntilFinished)
            mutableEvents.emit(RefreshResult(dataChanged = false, sideEffect = null))
        }
    }

    override fun onFinish() {
        scope.launch {
            // A zero time renders 00:00 or 00:00:00, and only finish reports dataChanged = true.
            item?.text = renderTextFor(0L)
            mutableEvents.emit(RefreshResult(dataChanged = true, sideEffect = null))
        }
    }
}
