/*
 * Translates DownloadListener events into DownloadTaskListener2 calls and logs each one under the
 * BiliPatchEvent tag. The listener may be null, in which case events are only logged.
 */
package app.core

import tv.danmaku.android.log.BLog

class PatchEventAdapter(private val listener: DownloadTaskListener2?) : DownloadListener {
    /**
     * Finished downloads are forwarded as onCancel, and the log line uses that name.
     */
    override fun onDownloadFinished(taskId: String) {
        listener?.onCancel(taskId)
        BLog.i("BiliPatchEvent", "onCancel, taskId = $taskId")
    }

    /**
     * Task creation is forwarded as onFileReady along with the directory and file name, either of
     * which may be null.
     */
    override fun onTaskCreated(taskId: String, dir: String?, name: String?) {
        listener?.onFileReady(taskId, dir, name)
        BLog.i("BiliPatchEvent", "onFinish, taskId = $taskId, dir = $dir, name = $name")
    }

    override fun onRetry(taskId: String, retryTimes: Int) {
        listener?.onRetry(taskId, retryTimes)
        BLog.i("BiliPatchEvent", "onRetry, taskId = $taskId, retryTimes = $retryTimes")
    }

    /**
     * Logs every speed update, so this logs as often as progress is reported.
     */
    override fun onSpeedUpdate(taskId: String, speed: Long, totalSize: Long, loadedSize: Long, progress: Int) {
        listener?.onProgress(taskId, speed, totalSize, loadedSize, progress)
        BLog.i("BiliPatchEvent", "onLoading, taskId = $taskId, speed = $speed, progress = $progress")
    }

    /**
     * Cancellation is forwarded as onPause.
     */
    override fun onDownloadCancelled(taskId: String) {
        listener?.onPause(taskId)
        BLog.i("BiliPatchEvent", "onCheck, taskId = $taskId")
    }

    /**
     * Resumption is forwarded as onStart.
     */
    override fun onDownloadResumed(taskId: String) {
        listener?.onStart(taskId)
        BLog.i("BiliPatchEvent", "onStart, taskId = $taskId")
    }

    override fun onDownloadFailed(
        taskId: String,
        errorCodes: List<Int>?,
        totalSize: Long,
        loadedSize: Long
    ) {
        listener?.onFailed(taskId, errorCodes, totalSize, loadedSize)
        // The only event logged at error level, including the error codes and the sizes reached.
        BLog.e("BiliPatchEvent", "onError, taskId = $taskId, errorCodes = $errorCodes, totalSize = $totalSize, loadedSize = $loadedSize")
    }

    companion object
}
