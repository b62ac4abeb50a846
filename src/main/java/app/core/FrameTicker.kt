/*
 * Calls back on every display frame with the nanoseconds since the previous frame. A Choreographer
 * callback fires only once, so it is re-posted on each frame until stop is called.
 */
package app.core

import android.view.Choreographer

internal class FrameTicker(onVsync: (deltaNanos: Long) -> Unit) {
    private val frameCallback = Choreographer.FrameCallback { frameTimeNanos ->
        onFrame(onVsync, frameTimeNanos)
    }
    private var running = false
    private var lastFrameTimeNanos = 0L

    fun start() {
        if (running) return
        running = true
        lastFrameTimeNanos = 0L
        scheduleFrame()
    }

    fun stop() {
        if (!running) return
        running = false
        unscheduleFrame()
        lastFrameTimeNanos = 0L
    }

    private fun onFrame(onVsync: (Long) -> Unit, frameTimeNanos: Long) {
        unscheduleFrame()
        if (!running) return
        // The first frame after start reports 0, and later frames report the gap: frames at
        // 1,000,000 and 17,666,666 ns give 16,666,666.
        if (lastFrameTimeNanos > 0L) {
            onVsync(frameTimeNanos - lastFrameTimeNanos)
        } else {
            onVsync(0L)
        }
        lastFrameTimeNanos = frameTimeNanos
        scheduleFrame()
    }

    private fun scheduleFrame() {
        Choreographer.getInstance().postFrameCallback(frameCallback)
    }

    private fun unscheduleFrame() {
        Choreographer.getInstance().removeFrameCallback(frameCallback)
    }
}
