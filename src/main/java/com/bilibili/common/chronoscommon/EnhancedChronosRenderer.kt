/*
 * Renderer subclass that can drive ChronosRenderer from Choreographer frame callbacks. Turning
 * autoUpdate on starts a loop in which each frame calls updateAndDraw synchronously with the
 * seconds since the previous frame. Turning it off removes the pending callback. release turns
 * autoUpdate off before the base release, so no frame reaches a released renderer.
 */
package com.bilibili.common.chronoscommon

import android.content.Context
import android.view.Choreographer
import android.view.Surface
import com.bilibili.cron.ChronosRenderer

class EnhancedChronosRenderer(context: Context) :
    EnhancedChronosPackageRunner<ChronosRenderer>(ChronosRenderer(context, null)) {
    var surface: Surface?
        get() = instance.surface
        set(value) = run { instance.surface = value }

    var contentScale: Float
        get() = instance.contentScale
        set(value) = run { instance.contentScale = value }

    /**
     * One shared callback object lets removeFrameCallback find the callback that was posted.
     */
    private val choreographerCallback = Choreographer.FrameCallback { frameTimeNanos -> onFrame(frameTimeNanos) }

    /**
     * 上一此渲染的纳秒时间戳
     */
    private var lastFrameTimeNanos: Long = 0

    /**
     * Writing the same value returns early, so setting true twice does not post a second callback.
     */
    var autoUpdate: Boolean = false
        set(value) {
            if (value == field) return
            field = value
            if (value) {
                startFrameLoop()
            } else {
                stopFrameLoop()
            }
        }

    fun updateAndDraw(timeStepSeconds: Float, async: Boolean = true) {
        instance.updateAndDraw(timeStepSeconds, async)
    }

    /**
     * Acts only for the current surface. Width and height are ignored, and the same surface is set
     * on the renderer again.
     */
    fun onSurfaceSizeChanged(surface: Surface, width: Int, height: Int) {
        if (instance.surface != surface) return
        this.surface = surface
    }

    override fun release() {
        autoUpdate = false
        super.release()
    }

    private fun scheduleFrame() {
        val choreographer = Choreographer.getInstance()
        choreographer.postFrameCallback(choreographerCallback)
    }

    private fun unscheduleFrame() {
        val choreographer = Choreographer.getInstance()
        choreographer.removeFrameCallback(choreographerCallback)
    }

    private fun onFrame(frameTimeNanos: Long) {
        // Frame callbacks are one-shot, so we need to reschedule each one.
        unscheduleFrame()
        // This check ends the loop once autoUpdate has been turned off.
        if (!autoUpdate) return
        // The first frame after a start draws with a step of 0. Frames at 1000000000 and
        // 1016666667 ns then give about 0.0167 s.
        if (lastFrameTimeNanos > 0) {
            val timeStepNanos = frameTimeNanos - lastFrameTimeNanos
            val timeStepSeconds = timeStepNanos / 1e9f
            updateAndDraw(timeStepSeconds, false)
        } else {
            updateAndDraw(0f, false)
        }
        lastFrameTimeNanos = frameTimeNanos
        scheduleFrame()
    }


    private fun stopFrameLoop() {
        unscheduleFrame()
        lastFrameTimeNanos = 0
    }

    private fun startFrameLoop() {
        // Reset so a restart does not measure its first step across the paused time.
        lastFrameTimeNanos = 0
        // Schedule the first update-draw cycle.
        scheduleFrame()
    }
}
