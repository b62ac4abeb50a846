/*
 * A builder that queues an SVGA file download through OkDownloader. url(), tag() and callback()
 * only store settings; build() creates the task, enqueues it and returns its id. Files go into an
 * svga folder under the app's files directory. The callback hears of only two events: task
 * creation, through schedule, and a finished download, through cancel. All other download events
 * reach only the default listener behavior.
 */
package app.core

import android.content.Context
import com.bilibili.lib.okdownloader.OkDownloader

class SvgaDownloader(private val appContext: Context) : HttpRequestBuilder {

    /**
     * This is fixed at construction, and every task built here writes into this folder.
     */
    private val cacheDir: String = "${appContext.filesDir?.absolutePath}/svga/"
    private var listener: RequestCallback? = null
    private var fileName: String? = null
    private var url: String? = null


    override fun build(): String? {
        // Without a url, no task is created and null is returned, so url() must be called before
        // build().
        if (url.isNullOrEmpty()) return null
        val task = OkDownloader.getDownloadService(appContext).run {
            // The tag set through tag() becomes the file name stem, so tag "x" saves as "x.svga".
            // Without a tag, the stem is taken from the url's hash code.
            newTask(url!!).setDir(cacheDir).setFileName("${fileName ?: url!!.hashCode()}.svga")
                .setListener(object : DefaultDownloadListener {
                    // Passes the task id, url and cache path on to the callback's schedule.
                    override fun onTaskCreated(taskId: String, url: String?, cachePath: String?) {
                        super.onTaskCreated(taskId, url, cachePath)
                        listener?.schedule(taskId, url, cachePath)
                    }

                    // A finished download is reported through the callback's cancel, with the task
                    // id.
                    override fun onDownloadFinished(taskId: String) {
                        super.onDownloadFinished(taskId)
                        listener?.cancel(taskId)
                    }

                    // This override and the ones below it only call the defaults and notify no
                    // callback.
                    override fun onDownloadProgress(taskId: String, downloaded: Long, total: Long) {
                        super.onDownloadProgress(taskId, downloaded, total)
                    }

                    override fun onDownloadFailed(
                        taskId: String, errors: List<Int>?, retryCount: Long, retryLimit: Long
                    ) {
                        super.onDownloadFailed(taskId, errors, retryCount, retryLimit)
                    }

                    override fun onRetry(taskId: String, retryCount: Int) {
                        super.onRetry(taskId, retryCount)
                    }

                    override fun onDownloadPaused(taskId: String) {
                        super.onDownloadPaused(taskId)
                    }

                    override fun onDownloadResumed(taskId: String) {
                        super.onDownloadResumed(taskId)
                    }

                    override fun onSpeedUpdate(
                        taskId: String,
                        bytesPerSecond: Long,
                        downloadedBytes: Long,
                        totalBytes: Long,
                        intervalMs: Int
                    ) {
                        super.onSpeedUpdate(
                            taskId, bytesPerSecond, downloadedBytes, totalBytes, intervalMs
                        )
                    }

                    override fun onDownloadCancelled(taskId: String) {
                        super.onDownloadCancelled(taskId)
                    }
                }).build()
        }
        // The task is enqueued before its id is returned, so the download may already be running
        // when build() returns.
        task.enqueue()
        return task.taskId
    }

    /**
     * A later call overwrites an earlier one, and nothing clears the stored settings, so they
     * carry over into later build() calls.
     */
    override fun tag(tag: String): HttpRequestBuilder {
        fileName = tag
        return this
    }

    override fun url(url: String): HttpRequestBuilder {
        this.url = url
        return this
    }

    override fun callback(cb: RequestCallback): HttpRequestBuilder {
        listener = cb
        return this
    }

    /**
     * Cancels by tag through the downloader instance, not through the download service that
     * build() uses.
     */
    override fun cancel(tag: String) {
        OkDownloader.getInstance(appContext).cancel(tag)
    }

    companion object
}
