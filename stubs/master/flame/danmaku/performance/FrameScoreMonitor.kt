// Stand-in for the danmaku engine's frame-rate monitor (outside code, no registry serves it), written from its callers: samples the view's frame rate each second and scores the samples.
package master.flame.danmaku.performance

import android.os.Handler
import android.os.Looper
import android.os.SystemClock

class FrameScoreMonitor {
    /** The drawing view's frame counter. */
    var fpsStatistics: FpsStatistics? = null

    /** Names the rate class of a frame rate, or null when it fits none. */
    var fpsRateCallback: ((Float) -> String?)? = null

    /** Scores the counts of samples per rate class: (score, details). */
    var fpsScoreCallback: ((Map<String, Int>) -> Pair<Double, String>?)? = null

    private val samples = LinkedHashMap<String, Int>()
    private val handler = Handler(Looper.getMainLooper())
    private var running = false
    private val sampleTask = object : Runnable {
        override fun run() {
            sample()
            if (running) handler.postDelayed(this, SAMPLE_INTERVAL_MS)
        }
    }

    /** Starts a new series of samples, one a second. */
    fun startFpsSampleTask() {
        synchronized(samples) { samples.clear() }
        running = true
        handler.removeCallbacks(sampleTask)
        handler.postDelayed(sampleTask, SAMPLE_INTERVAL_MS)
    }

    /** Stops sampling; the samples so far stay for getFpsScore. */
    fun stopFpsSampleTask() {
        running = false
        handler.removeCallbacks(sampleTask)
    }

    /** The score of the samples so far, or null when there are none. */
    fun getFpsScore(): Pair<Double, String>? {
        val copy = synchronized(samples) { if (samples.isEmpty()) return null else HashMap(samples) }
        return fpsScoreCallback?.invoke(copy)
    }

    private fun sample() {
        val stats = fpsStatistics ?: return
        val fps = stats.getFps(SystemClock.elapsedRealtime())
        // A second without frames means nothing was drawing (paused or hidden): not a sample.
        if (fps <= 0f) return
        val label = fpsRateCallback?.invoke(fps) ?: return
        synchronized(samples) { samples[label] = (samples[label] ?: 0) + 1 }
    }

    private companion object {
        const val SAMPLE_INTERVAL_MS = 1000L
    }
}
