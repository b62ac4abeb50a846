/*
 * Adapts download callbacks for one bundle into EventListener calls, plus log lines and progress
 * on an optional TribeFawkesImpl; when that is null, only logging and progress are skipped. Task
 * creation ends the event with code 300. Failure ends the event and then finishes it with a mapped
 * code. Resuming starts the event with the old and new bundle versions.
 */
package app.core

import com.bilibili.tribe.extra.EventListener
import com.bilibili.tribe.extra.TribeFawkesImpl

class DownloadTaskListener(
    private val fawkes: TribeFawkesImpl?,
    private val eventListener: EventListener,
    private val bundleName: String,
    private val oldVersion: Long?,
    private val bundleVersion: Long
) : DownloadListener {

    override fun onTaskCreated(taskId: String, savePath: String?, fileName: String?) {
        val statusCode = 300
        eventListener.downloadEnd(statusCode)
        fawkes?.log("TribeFawkes", "download success for bundle $bundleName")
    }

    override fun onDownloadFinished(taskId: String) {
        fawkes?.log("TribeFawkes", "cancel")
    }

    /**
     * Progress reaches fawkes before the log line. With fawkes null, this callback does nothing.
     */
    override fun onSpeedUpdate(taskId: String, bytesPerSecond: Long, totalBytes: Long, downloadedBytes: Long, progress: Int) {
        fawkes?.notifyProgress(bundleName, totalBytes, downloadedBytes, progress, bytesPerSecond)
        fawkes?.log("TribeFawkes", "totalBytes: $totalBytes, downloadedBytes: $downloadedBytes, progress: $progress, bytesPerSecond: $bytesPerSecond")
    }

    override fun onDownloadFailed(taskId: String, errorCodes: List<Int>?, totalBytes: Long, downloadedBytes: Long) {
        // A null or empty list falls back to -1, and otherwise only the first code counts. If
        // ErrorCodeMap has an entry for that code, the mapped value replaces it: for codes [7, 9],
        // 9 is ignored and 7 is replaced only if it is mapped.
        var errorCode = if(errorCodes == null || errorCodes.isEmpty()) -1 else errorCodes[0]
        val errorMsg = ErrorCodeMap.mapping()[errorCode]
        if(errorMsg != null) errorCode = errorMsg
        // downloadEnd runs before finish, so the listener gets the code before the failure
        // message.
        eventListener.downloadEnd(errorCode)
        eventListener.finish("download failed for bundle $bundleName: $errorCode")
        fawkes?.log("TribeFawkes", "download failed for bundle $bundleName: $errorCode")
    }
    override fun onRetry(taskId: String, retryCount: Int) {
        fawkes?.log("TribeFawkes", "retry $retryCount/3, cause by: -")
    }
    override fun onDownloadPaused(taskId: String) {
        fawkes?.log("TribeFawkes", "check md5")
    }
    override fun onDownloadResumed(taskId: String) {
        eventListener.downloadStart(bundleName, oldVersion, bundleVersion)
    }
}
