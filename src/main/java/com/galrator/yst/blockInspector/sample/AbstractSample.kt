package com.galrator.yst.blockInspector.sample

import com.galrator.yst.common.thread.HandlerThreadFactory
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 采样基类：start 之后在 Loop 线程上每隔 sampleInterval 毫秒执行一次 [doSample]，直到 stop
 */
abstract class AbstractSample(sampleIntervalMillis: Long) {

    private val mShouldSample = AtomicBoolean(false)

    private val sampleInterval: Long = if (sampleIntervalMillis <= 0) DEFAULT_SAMPLE_INTERVAL else sampleIntervalMillis

    private val mRunnable: Runnable = object : Runnable {
        override fun run() {
            doSample()
            if (mShouldSample.get()) {
                HandlerThreadFactory.getLoopTheadHandler()?.postDelayed(this, sampleInterval)
            }
        }
    }

    open fun start() {
        // A second start while sampling is ignored, so the runnable is never queued twice.
        if (mShouldSample.getAndSet(true)) {
            return
        }
        val handler = HandlerThreadFactory.getLoopTheadHandler() ?: return
        handler.removeCallbacks(mRunnable)
        handler.postDelayed(mRunnable, sampleInterval)
    }

    open fun stop() {
        if (!mShouldSample.getAndSet(false)) {
            return
        }
        HandlerThreadFactory.getLoopTheadHandler()?.removeCallbacks(mRunnable)
    }

    abstract fun doSample()

    companion object {
        private const val DEFAULT_SAMPLE_INTERVAL = 300L
    }
}
