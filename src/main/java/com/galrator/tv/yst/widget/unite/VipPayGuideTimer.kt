/*
 * Wraps Android's CountDownTimer in a countdown that can pause and resume. Duration and interval
 * are set first, either directly or through Builder, and config attaches the tick and finish
 * callbacks. start runs the first countdown once, pause cancels it, and continueCount starts a new
 * CountDownTimer from the last reported remaining time. remainingTime is updated on every tick, so
 * after a pause it holds the value reported by the most recent tick. release cancels the timer,
 * clears all state and callbacks, and clears the started flag.
 */
package com.galrator.tv.yst.widget.unite

import android.os.CountDownTimer
import tv.danmaku.android.log.BLog

class VipPayGuideTimer : IVipPayGuideTimer {

    companion object {
        private const val tag = "SingletonVipPayGuideTimer"
    }


    private var timer: CountDownTimer? = null
    private var duration: Long = 0
    /**
     * Defaults to one second, the step between onTick calls.
     */
    private var interval: Long = 1000
    internal var onTickListener: ((Long) -> Unit)? = null
    internal var onFinishListener: (() -> Unit)? = null
    @Volatile
    override var remainingTime: Long = 0

    /**
     * Guards start so that a second call while set is only logged. Only release clears it.
     */
    @Volatile
    private var mIsInit: Boolean = false

    /**
     * CountDownTimer calls onTick about every countDownInterval ms and onFinish at the end. For
     * example, 5000 ms with a 1000 ms interval reports roughly 5000, 4000, 3000, 2000 and 1000 ms
     * remaining, then finishes.
     */
    private fun startTimer(millisInFuture: Long, countDownInterval: Long) {
        timer = object : CountDownTimer(millisInFuture, countDownInterval) {
            override fun onTick(millisUntilFinished: Long) {
                remainingTime = millisUntilFinished
                onTickListener?.invoke(millisUntilFinished)
                BLog.d(tag, "Countdown: remaining time is $remainingTime milliseconds")
            }

            override fun onFinish() {
                onFinishListener?.invoke()
            }
        }.start()
    }

    override fun config(
        onTickListener: ((Long) -> Unit)?,
        onFinishListener: (() -> Unit)?
    ) {
        this.onTickListener = onTickListener
        this.onFinishListener = onFinishListener
        BLog.d(tag, "Timer configured with duration: $duration, interval: $interval")
    }

    override fun continueCount() {
        BLog.d(tag, "Resuming timer with remaining time: $remainingTime milliseconds")
        // Starts a new countdown from remainingTime. For example, pausing at 3000 ms left of 10000
        // ms means resuming counts down the last 3000 ms. The started flag is neither checked nor
        // changed here.
        startTimer(remainingTime, interval)
    }

    override fun pause() {
        timer?.cancel()
        timer = null
        BLog.d(tag, "Timer paused")
    }

    override fun release() {
        mIsInit = false
        timer?.cancel()
        timer = null
        interval = 0
        onTickListener = null
        onFinishListener = null
        duration = 0
        remainingTime = 0
        BLog.d(tag, "Timer released")
    }

    override fun reset() {
        pause()
        start()
    }

    /**
     * A null argument leaves both values unchanged. Otherwise remainingTime is also reset to the
     * full duration, so a later continueCount starts from the top.
     */
    override fun setDuration(millis: Long?) {
        millis?.let {
            duration = it
            remainingTime = it
        }
        BLog.d(tag, "Timer duration set to: $millis milliseconds, remaining time initialized to: $remainingTime milliseconds")
    }

    override fun setInterval(millis: Long?) {
        millis?.let {
            interval = it
        }
        BLog.d(tag, "Timer interval set to: $millis milliseconds")
    }

    override fun start() {
        if (mIsInit.not()) {
            mIsInit = true
            startTimer(duration, interval)
        } else {
            BLog.w(tag, "Timer is already initialized, cannot start again.")
        }
    }

    /**
     * Collects duration and interval and applies them through the timer's setters, so a built
     * timer has remainingTime equal to its duration before start.
     */
    class Builder {
        private var duration: Long = 0
        private var interval: Long = 1000

        fun setDuration(duration: Long): Builder {
            this.duration = duration
            return this
        }

        fun setInterval(interval: Long): Builder {
            this.interval = interval
            return this
        }

        fun build(): VipPayGuideTimer {
            val timer = VipPayGuideTimer()
            timer.setDuration(duration)
            timer.setInterval(interval)
            return timer
        }
    }
}
