package app.core

/**
 * Events of one download task, keyed by task id. Every event has an empty default, so a listener
 * overrides only the ones it needs.
 */
interface DownloadListener {
    fun onTaskCreated(taskId: String, dir: String?, fileName: String?) {}

    fun onDownloadResumed(taskId: String) {}

    fun onDownloadProgress(taskId: String, totalSize: Long, loadedSize: Long) {}

    /**
     * progress is a whole percent, 0 while the total is unknown.
     */
    fun onSpeedUpdate(taskId: String, speed: Long, totalSize: Long, loadedSize: Long, progress: Int) {}

    fun onDownloadPaused(taskId: String) {}

    fun onRetry(taskId: String, retryCount: Int) {}

    fun onDownloadFailed(taskId: String, errorCodes: List<Int>?, totalSize: Long, loadedSize: Long) {}

    fun onDownloadCancelled(taskId: String) {}

    fun onDownloadFinished(taskId: String) {}
}
