/*
 * Contract for a download worker bound to a thread, with throttling, pause and cancel control, and
 * speed and report-interval checks.
 */
package app.core

interface DownloadWorker {


    fun setWorkerThread(workerThread: Thread?)

    @Throws(InterruptedException::class)
    fun throttle(netLimit: Int, length: Int)

    fun cancel()


    /**
     * 获取下载速度
     */
    val speed: Long

    fun shouldReport(currentLength: Long, totalSize: Long, interval: Long): Boolean

    val isCanceled: Boolean

    fun pause()

    val isPaused: Boolean
}
