/*
 * Limits render-layer change notifications to at most one per display frame. scheduleFrame posts a
 * Choreographer callback only if none is pending. The callback clears the flag and then calls the
 * listener's onChanged. Pre-change sizes go straight to the listener without waiting for a frame.
 */
package app.core

import android.view.Choreographer
import tv.danmaku.android.log.BLog
import tv.danmaku.biliplayerv2.service.render.IVideoRenderLayer

class VideoRenderFrameScheduler {
    /**
     * Choreographer.getInstance needs a thread with a Looper, so the scheduler must be created on
     * one.
     */
    private val choreographer = Choreographer.getInstance()
    private val frameCallback = Choreographer.FrameCallback {
        // The frame time is in nanoseconds, and dividing twice by 1000 logs milliseconds. For
        // example, 2000000000 is logged as 2000.
        BLog.d("frame callback time base: ${it / 1000 / 1000}")
        // The flag is cleared before notifying, so a scheduleFrame call made inside onChanged
        // posts for the next frame.
        frameScheduled = false
        listener?.onChanged()
    }

    private var listener: IVideoRenderLayer.OnVideoRenderLayerChangedListener? = null
    private var frameScheduled = false

    fun scheduleFrame() {
        if (frameScheduled) return
        frameScheduled = true
        choreographer.postFrameCallback(frameCallback)
    }

    fun dispatchPreChange(width: Int, height: Int) {
        listener?.onPreChange(width, height)
    }

    fun setListener(listener: IVideoRenderLayer.OnVideoRenderLayerChangedListener?) {
        this.listener = listener
    }
}
