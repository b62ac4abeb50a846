/*
 * Turns the download and patch callbacks for one bundle update into calls on a Tribe EventListener
 * and writes each step to the optional TribeFawkesImpl log. Download events map to
 * patchDownloadStart and patchDownloadEnd, patch events map to applyPatchStart and applyPatchEnd,
 * and progress goes to fawkes. When fawkes is null, only the listener calls take place.
 */
package app.core

import com.bilibili.tribe.extra.EventListener
import com.bilibili.tribe.extra.TribeFawkesImpl

internal class TribePatchListener(
    private val fawkes: TribeFawkesImpl?,
    private val listener: EventListener,
    private val bundleName: String,
    private val oldVersion: Long,
    private val newVersion: Long
) : DownloadTaskListener2{
    /**
     * Names the task in log lines; for example, bundle home going from version 5 to 7 gives
     * home_5_to_7.
     */
    private val taskLabel = "${bundleName}_${oldVersion}_to_${newVersion}"

    override fun onTypeChanged(type: Int) {
        fawkes?.log("TribeFawkes", "patch start, type = $type")
        listener.applyPatchStart()
    }

    override fun onStart(taskId: String) {
        listener.patchDownloadStart(bundleName, oldVersion, newVersion)
    }

    override fun onFileReady(taskId: String, dir: String?, name: String?) {
        // Success is reported as code 300, while onFailed passes its own error code, so 300 is the
        // value listeners see for a finished download.
        listener.patchDownloadEnd(300)
        fawkes?.log("TribeFawkes", "download success for '${taskLabel}'")
    }

    override fun onPause(taskId: String) {
        fawkes?.log("TribeFawkes", "cancel download for '${taskLabel}'")
    }

    override fun onNetworkChanged(type: Int) {
        fawkes?.log("TribeFawkes", "patch degrade patch type = $type")
    }

    override fun onMessage(msg: String) {
        fawkes?.log("TribeFawkes", "patch event = $msg")
    }

    override fun onCancel(taskId: String) {
        fawkes?.log("TribeFawkes", "check md5 for '${taskLabel}'")
    }

    override fun onRetry(taskId: String, retryTimes: Int) {
        fawkes?.log("TribeFawkes", "retry $retryTimes/3 cause by - for '${taskLabel}'")
    }

    override fun onProgress(
        taskId: String,
        byteSize: Long,
        totalBytes: Long,
        downBytes: Long,
        progress: Int
    ) {
        fawkes?.notifyProgress(bundleName, totalBytes, downBytes, progress, byteSize)
        fawkes?.log(
            "TribeFawkes",
            "totalBytes: $totalBytes, downloadedBytes: $downBytes, progress: $progress, bytesPerSecond: $byteSize"
        )
    }

    override fun onPatchEnd(
        patchType: Int,
        code: Int,
        fawkesException: Int?,
        path: String?,
        error: Throwable?
    ) {
        fawkes?.log(
            "TribeFawkes",
            "patch end, patchType = $patchType, code = $code, rawErrorCode = $fawkesException, error = ${error?.stackTraceToString()}"
        )

        // Codes 100, 101 and 102 become 500, 501 and 502. Only 101 also passes the raw error code,
        // path and throwable. Any other code is logged but not reported to the listener.
        when (code) {
            100 -> listener.applyPatchEnd(patchType, 500)
            101 -> listener.applyPatchEnd(
                patchType,
                501,
                fawkesException,
                path,
                error
            )

            102 -> listener.applyPatchEnd(patchType, 502)
        }
    }

    override fun onFailed(taskId: String, errorCodes: List<Int>?, totalBytes: Long, downBytes: Long) {
        // Takes the first reported code, or -1 when the list is null or empty, then replaces it
        // with its ErrorCodeMap entry if there is one; for example, -1 stays -1 unless the map
        // lists it.
        var errorCode = errorCodes?.firstOrNull() ?: -1
        val error = ErrorCodeMap.codeMap()[errorCode]
        if (error != null) {
            errorCode = error
        }
        listener.patchDownloadEnd(errorCode)
        fawkes?.log("TribeFawkes", "download failed for '${taskLabel}', error code: $errorCode")
    }
}
