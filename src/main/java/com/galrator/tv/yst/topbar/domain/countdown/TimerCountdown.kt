/*
 * Wraps Android's CountDownTimer with a one-second interval and relays its ticks and finish to
 * callback. It also reports StartCalled when a restart replaces a running timer and CancelCalled
 * on cancel.
 */
package com.galrator.tv.yst.topbar.domain.countdown

import android.os.CountDownTimer
import app.core.CountdownListener

class TimerCountdown(private val durationMillis: Long, private val callback: CountdownListener) : CountdownListener {
    /**
     * Passes each CountDownTimer callback to the owning TimerCountdown, which forwards it on to
     * callback.
     */
    class ForwardingCountDownTimer(millisInFuture: Long, private val countdown: TimerCountdown)
        : CountDownTimer(millisInFuture, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            countdown.onTick(millisUntilFinished)
        }

        override fun onFinish() {
            countdown.onFinish()
        }
    }

    private var timer: CountDownTimer? = null

    fun startTimer(duration: Long) {
        // The first start reports nothing; a restart cancels the old timer and reports StartCalled
        // before the new one runs.
        timer?.let {
            it.cancel()
            onData(CountdownCause.StartCalled)
        }
        timer = ForwardingCountDownTimer(duration, this).apply {
            start()
        }
    }

    fun cancelTimer() {
        // If no timer was ever started, nothing is cancelled or reported.
        timer?.let {
            it.cancel()
            onData(CountdownCause.CancelCalled)
        }
    }

    override fun onTick(millisUntilFinished: Long) = callback.onTick(millisUntilFinished)
    override fun onData(cause: CountdownCause) = callback.onData(cause)
    override fun onFinish() = callback.onFinish()
}
