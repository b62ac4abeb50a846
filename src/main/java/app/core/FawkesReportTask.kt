/*
 * Reports an upload task failure to LaserTracker with an error code and a string map of details;
 * onInfo ignores all info.
 */
package app.core

import com.bilibili.base.connectivity.ConnectivityMonitor
import java.net.SocketTimeoutException

open class FawkesReportTask @JvmOverloads constructor(
    private val taskUuid: String,
    private val fawkesStatus: Int,
    private val task: Int,
    private val taskId: String,
    private val taskGroup: Int,
    private val taskFrom: String? = null,
    private val taskType: String? = null,
) : UploadCallback3 {

    override fun reportError(throwable: Throwable?) {
        // Checks run in order, so a timeout while the network is inactive still reports 14, not
        // 13.
        val errorCode = when {
            !ConnectivityMonitor.getInstance().isNetworkActive -> 14
            throwable is SocketTimeoutException -> 13
            else -> 6
        }

        // fawkes_status is always present; the other three keys appear only when their source is
        // non-null.
        val fawkesExtra = buildMap {
            put("fawkes_status", fawkesStatus.toString())
            if (throwable != null) put("error_msg", throwable.toString())
            if (taskFrom != null) put("task_from", taskFrom)
            if (taskType != null) put("task_type", taskType)
        }

        LaserTracker.trackLaserTask(
            LaserTracker.TrackParams(
                taskUuid = taskUuid,
                taskId = taskId,
                laserType = task,
                taskSource = taskGroup,
                errorCode = errorCode,
                extra = fawkesExtra
            )
        )
    }

    override fun onInfo(info: String?) {
    }
}
