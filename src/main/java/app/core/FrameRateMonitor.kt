/*
 * Estimates frames per second from the time taken by each batch of five recordFrame calls, and
 * logs the latest estimate every 500 frames.
 */
package app.core

import tv.danmaku.videoplayer.core.api.log.PlayerLog

internal class FrameRateMonitor(private val tag: String) {
    private var lastFpsTimestamp = 0L
    private var frameCount = 0
    private var framesSinceSample = 0

    var fps = 0
        private set

    fun recordFrame() {
        frameCount++
        framesSinceSample++
        val currentTime = System.currentTimeMillis()

        if (lastFpsTimestamp == 0L) lastFpsTimestamp = currentTime

        val elapsed = currentTime - lastFpsTimestamp
        // Requires a previous timestamp strictly before now, so elapsed is at least 1. For
        // example, five frames over 100 ms give 5000 / 100 = 50 fps.
        if (lastFpsTimestamp in 1L until currentTime && framesSinceSample % 5 == 0) {
            fps = 1000 * 5 / elapsed.toInt()
            lastFpsTimestamp = currentTime
            framesSinceSample = 0
        }

        if (frameCount % 500 == 0) {
            PlayerLog.i("GLSurface-$tag", "fps: $fps")
        }
    }
}
