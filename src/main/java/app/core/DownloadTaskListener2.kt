/*
 * Callback contract for download task events, each keyed by task id. Most methods have empty
 * default bodies, so implementers override only what they need; onNetworkChanged, onMessage and
 * onPatchEnd have no body and must be implemented.
 */
package app.core

interface DownloadTaskListener2 {
    fun onStart(taskId: String) {}
    fun onFileReady(taskId: String, dir: String?, name: String?) {}
    fun onRetry(taskId: String, retryTimes: Int) {}
    fun onPause(taskId: String) {}
    fun onCancel(taskId: String) {}
    fun onProgress(
        taskId: String,
        speed: Long,
        totalSize: Long,
        loadedSize: Long,
        progress: Int
    ) {
    }

    fun onFailed(
        taskId: String,
        errorCodes: List<Int>?,
        totalSize: Long,
        loadedSize: Long
    ) {
    }

    fun onNetworkChanged(type: Int)

    fun onMessage(msg: String)
    fun onTypeChanged(type: Int) {}
    fun onPatchEnd(
        patchType: Int, code: Int, rawErrorCode: Int? = null, patchMd5: String? = null,
        error: Throwable? = null
    )
}
