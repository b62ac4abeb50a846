/*
 * Runs one feedback upload at a time across all instances. run registers the request's callback in
 * a shared set. If no upload is in flight, it reports the task, reads data.task_id from the
 * response and hands a built LaserUploadTask to the background executor. While the shared
 * uploading flag is set, later requests only add their callback and return. FeedbackUploadCallback
 * handles both early failures and the upload result: it notifies every registered callback,
 * empties the set and clears the flag, all under the set's lock.
 */
package com.common.bili.laser.internal

import app.core.AppHost
import app.core.LaserReporter
import app.core.LaserTracker
import app.core.UploadCallback3
import app.core.randomUuid
import bolts.Task
import com.common.bili.laser.api.LaserRequest
import com.common.bili.laser.model.LaserBody
import java.util.concurrent.atomic.AtomicBoolean
import org.json.JSONException
import org.json.JSONObject
import tv.danmaku.android.log.BLog

class FeedbackUploadTask(
        private val request: LaserRequest
) : Runnable {

    override fun run() {
        val taskCallback = request.callback
        // Adding the callback and testing the flag share one lock with the notifier. So either the
        // running upload will notify this callback, or the flag is already false and this call
        // starts a new upload.
        synchronized(callbacks) {
            if (taskCallback != null) {
                callbacks.add(taskCallback)
            }

            if (uploading.getAndSet(true)) {
                BLog.i(TAG, "Feedback upload task is pending!")
                return
            }
        }

        // This random id is both the tracking id and, later, the upload task's log id.
        val id = randomUuid()
        val extra = mutableMapOf<String, String>()
        extra["task_from"] = request.message ?: ""
        extra["task_type"] = request.extra ?: ""
        LaserTracker.trackLaserTask(LaserTracker.TrackParams(id, "0", 0, 0, 1, extra = extra))

        val params = LaserReporter.ReportParams()
        params.setAppKey(AppHost.getFawkesAppKey2())
        params.setMid(request.mid)
        params.setAccessKey(request.accessKey)
        params.setBuvid(request.buvid)
        // No server task id exists yet at this point; doUpload reads it from the response's
        // data.task_id.
        params.setTaskId(0)
        params.setStatus(4)
        params.setErrorMsg("收到任务")
        params.setUrl("")
        params.setTaskType(request.extra)
        LaserReporter().reportLaser2(params, object : UploadCallback3 {
            override fun onInfo(response: String?) {
                BLog.i(TAG, "doUpload/onSuccess: response = $response")
                if (response.isNullOrEmpty()) {
                    BLog.w(TAG, "doUpload response is empty")
                    failUpload("doUpload response is empty")
                    return
                }
                doUpload(id, response)
            }

            override fun reportError(error: Throwable?) {
                BLog.e(TAG, "doUpload/onError: $error")
                failUpload(error?.message)
            }
        })
    }

    /**
     * taskName holds the raw response text. A JSON parse error or a missing data object ends the
     * attempt through failUpload, which releases every waiting callback.
     */
    private fun doUpload(traceId: String, taskName: String) {
        val jsonObject: JSONObject?

        try {
            val jsonResponse = JSONObject(taskName)
            val tmpObject = jsonResponse.optJSONObject("data")
            jsonObject = tmpObject
        } catch (e: JSONException) {
            e.printStackTrace()
            failUpload(e.message)
            return
        }

        if (jsonObject == null) {
            failUpload("doUpload response has no data")
            return
        }

        // optInt gives 0 when task_id is absent, so the body then carries the string "0".
        val taskId = jsonObject.optInt("task_id").toString()
        val date = System.currentTimeMillis()

        val body = LaserBody()
        body.date = request.result
        body.taskid = taskId

        val task = LaserUploadTask.Builder()
                .setLogId(traceId)
                .setMode(0)
                .setBody(body)
                .setStartTime(date)
                .setFromType(0)
                .setMid3(request.mid)
                .setAccessKey2(request.accessKey)
                .setToken(request.buvid)
                .setFiles(request.files)
                .setTaskFrom(request.message)
                .setTaskType(request.extra)
                .setCallback(FeedbackUploadCallback())
                .setAttachment(request.isUploadOnly)
                .build()
        Task.BACKGROUND_EXECUTOR.execute(LaserUploadTask.UploadStarter(task))
    }

    /**
     * Early failures use the same notifier as upload results, with code -1, so waiting callbacks
     * are released and the flag is reset.
     */
    private fun failUpload(message: String?) {
        FeedbackUploadCallback().onFailed(-1, message)
    }

    private class FeedbackUploadCallback : LaserUposCallback {

        override fun onSuccess(code: Int, message: String?) {
            // The busy flag is cleared after notifying, so the next request may start a new
            // upload.

            synchronized(callbacks) {
                for (cb in callbacks) {
                    cb.onSuccess(code, message)
                }
                callbacks.clear()
                uploading.getAndSet(false)
            }
        }

        override fun onFailed(code: Int, message: String?) {
            synchronized(callbacks) {
                for (cb in callbacks) {
                    cb.onFailed(code, message)
                }
                callbacks.clear()
                uploading.getAndSet(false)
            }
        }
    }

    companion object {

        private const val TAG = "FawkesLaser.FeedbackUploadTask"

        // Set while an upload is running; later requests only register their callbacks.
        private val uploading: AtomicBoolean = AtomicBoolean(false)

        /**
         * Shared by all instances. Because it is a set, the same callback object is kept and
         * notified only once.
         */
        private val callbacks = mutableSetOf<LaserUposCallback>()
    }
}
