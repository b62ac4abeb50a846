package com.galrator.tv.yst.support.ad

import android.os.Handler
import android.os.Looper
import android.os.SystemClock
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import java.util.concurrent.TimeUnit

/**
 * A tick timer on the main thread that can be paused: after initialDelay it ticks every period,
 * each tick passing the periods gone by (0, 1, 2, ...). Without a count (or a negative one) it runs
 * until cancelled; with a count the tick passing count is the last, then finish runs.
 * pause() keeps the time left to the next tick and resume() goes on from there.
 */
class AdPauseTimer private constructor(
    private val initialDelayMillis: Long,
    private val periodMillis: Long,
    private val count: Long?
) {
    /** Ticks every period, the first tick at once. */
    constructor(period: Long, unit: TimeUnit) : this(0L, unit.toMillis(period), null)

    /** Ticks every period, the first tick initialDelay after start. */
    constructor(period: Long, unit: TimeUnit, initialDelay: Long) :
        this(unit.toMillis(initialDelay), unit.toMillis(period), null)

    /** Ticks 0..count (forever when count < 0), one per period, the first after initialDelay. */
    constructor(count: Long, period: Long, unit: TimeUnit, initialDelay: Long) :
        this(unit.toMillis(initialDelay), unit.toMillis(period), count.takeIf { it >= 0 })

    private val handler = Handler(Looper.getMainLooper())
    private var onTick: ((Long) -> Unit)? = null
    private var onFinish: ((AdPauseTimer, Long) -> Unit)? = null
    private var ticks = 0L
    private var running = false
    private var paused = false
    private var nextTickAt = 0L
    private var leftWhenPaused = 0L

    var isCountDownEnd: Boolean = false
        private set

    private val tick = object : Runnable {
        override fun run() {
            if (!running || paused) return
            val value = ticks
            ticks++
            onTick?.invoke(value)
            if (count != null && value >= count) {
                running = false
                isCountDownEnd = true
                onFinish?.invoke(this@AdPauseTimer, value)
                return
            }
            schedule(periodMillis)
        }
    }

    fun subscribe(block: (Long) -> Unit): AdPauseTimer {
        onTick = block
        return this
    }

    fun finish(block: (AdPauseTimer, Long) -> Unit): AdPauseTimer {
        onFinish = block
        return this
    }

    /**
     * Ties the ticks to the fragment's resumed state: they pause when it pauses, go on when it
     * resumes and stop for good when it is destroyed. A null fragment changes nothing.
     */
    fun onlyResumed(fragment: Fragment?): AdPauseTimer {
        fragment?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_PAUSE -> pause()
                Lifecycle.Event.ON_RESUME -> resume()
                Lifecycle.Event.ON_DESTROY -> cancel()
                else -> {}
            }
        })
        return this
    }

    fun start() {
        if (running) return
        running = true
        paused = false
        isCountDownEnd = false
        schedule(initialDelayMillis)
    }

    fun pause() {
        if (!running || paused) return
        paused = true
        leftWhenPaused = (nextTickAt - SystemClock.uptimeMillis()).coerceAtLeast(0L)
        handler.removeCallbacks(tick)
    }

    fun resume() {
        if (!running || !paused) return
        paused = false
        schedule(leftWhenPaused)
    }

    /** Stops and goes back to the first tick; start() runs it again. */
    fun reset() {
        cancel()
        ticks = 0L
        isCountDownEnd = false
    }

    fun cancel() {
        running = false
        paused = false
        handler.removeCallbacks(tick)
    }

    private fun schedule(delayMillis: Long) {
        nextTickAt = SystemClock.uptimeMillis() + delayMillis
        handler.postDelayed(tick, delayMillis)
    }
}
