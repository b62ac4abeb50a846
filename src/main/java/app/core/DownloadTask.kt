/*
 * Holds one download's control state and metrics. cancel and pause set a flag, cancel the OkHttp
 * call recorded by onCallStarted, and interrupt the thread given to setWorkerThread. throttle
 * counts bytes in short time windows for ThrottleUtils, and shouldReport samples progress to work
 * out speed.
 */
package app.core

import java.util.concurrent.atomic.AtomicBoolean
import okhttp3.Call

class DownloadTask : DownloadWorker, CallListener {
    /**
     * The -1 values below mean no window or sample has been taken yet.
     */
    private var bytesSinceCheck = 0
    private var windowStartTime = -1L
    private var lastSampleTime = -1L
    private var lastSampleLength = -1L

    @Volatile
    private var thread: Thread? = null

    @Volatile
    private var call: Call? = null

    private val canceled = AtomicBoolean(false)
    private val paused = AtomicBoolean(false)
    override val isCanceled: Boolean get() = canceled.get()
    override val isPaused: Boolean get() = paused.get()
    private fun interruptThread() {
        thread?.let {
            DownloadLogger.getInstance().log("DownloadRunnableImpl", "try to interrupt thread...")
            it.interrupt()
        }
    }
    // Counts bytes per window of at least 10 ms and lets the limiter pause when over netLimit.
    @Throws(InterruptedException::class)
    override fun throttle(netLimit: Int, length: Int) {
        if (netLimit > 0) {
            val currentTime = System.currentTimeMillis()
            // The first call only opens the window, and its bytes are not counted.
            if (windowStartTime != -1L) {
                val elapsedTime = currentTime - windowStartTime
                bytesSinceCheck += length
                // For example, 5000 bytes over 12 ms are handed to ThrottleUtils, and then the
                // window restarts.
                if (elapsedTime >= 10L) {
                    ThrottleUtils.throttle(netLimit, currentTime, windowStartTime, bytesSinceCheck)
                    bytesSinceCheck = 0
                    windowStartTime = System.currentTimeMillis()
                }
            } else {
                windowStartTime = currentTime
            }
        }
    }
    @Volatile
    override var speed: Long = 0
        private set
    override fun setWorkerThread(thread: Thread?) { this.thread = thread }
    override fun cancel() {
        // Cancelling the call and interrupting the thread together end a blocked read as well as a
        // waiting throttle.
        canceled.getAndSet(true)
        call?.cancel()
        interruptThread()
    }
    override fun pause() {
        paused.getAndSet(true)
        call?.cancel()
        interruptThread()
    }
    override fun onCallStarted(call: Call?) { this.call = call }
    override fun shouldReport(currentLength: Long, totalSize: Long, interval: Long): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        val deltaTime = currentTimeMillis - lastSampleTime
        // Guards the division below against a zero time gap.
        if (deltaTime == 0L) return false
        val isForceReport = totalSize != 0L && currentLength == totalSize
        // A finished download is always reported, but speed and the sample point are not updated.
        if (isForceReport) return true
        if (deltaTime < interval) return false
        // Bytes per second since the previous sample.
        var tmpSpeed = 0L
        if (lastSampleTime > 0)
            // For example, 500000 bytes over 250 ms gives 2000000 bytes per second. The first
            // sample leaves speed at 0.
            tmpSpeed = ((currentLength - lastSampleLength) * 1000 / deltaTime).coerceAtLeast(0L)
        speed = tmpSpeed
        lastSampleTime = currentTimeMillis
        lastSampleLength = currentLength
        return currentTimeMillis > 0
    }
    companion object {

    }
}
