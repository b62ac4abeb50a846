/*
 * Uploads a whole local file as the body of one HTTP PUT and then judges the server's JSON reply.
 * createCall checks the URL and the file, wraps the file's full byte range in a chunked request
 * body and builds an OkHttp call tagged with a fresh RequestTag. parseResponse then decides
 * whether the step succeeded.
 */
package app.core

import android.content.Context
import com.common.bili.upload.UploadTaskInfo
import java.io.File
import okhttp3.Call
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestTag
import org.json.JSONObject
import tv.danmaku.android.log.BLog

class BossUploadStepTask(
        context: Context,
        taskInfo: UploadTaskInfo
) : UploadStepBase(context, 3, taskInfo) {
    override fun createCall(url: String?): Call? {
        BLog.i(TAG, "newStepCall(): url= $url")
        if (url == null || url.isEmpty()) {
            BLog.e(TAG, "newStepCall(), url is empty")
            return null
        }

        val file = File(taskInfo.filePath)
        if (!file.exists()) {
            BLog.e(TAG, "newStepCall(), file ${taskInfo.filePath} not exist")
            return null
        }
        // The range runs from offset 0 to the file's length at this moment, so the whole file goes
        // in a single request.
        val fileRange = FileRange(taskInfo.filePath, 0, file.length())
        val requestBody = ChunkedFileRequestBody(fileRange) { uploaded, total -> onUploadProgress(uploaded, total) }

        val okClient: OkHttpClient = HttpClientFactory.getInstance(context).client()
        val builder = Request.Builder().tag(RequestTag.obtain())
        builder.url(url).put(requestBody)
        return okClient.newCall(builder.build())
    }

    override fun parseResponse(response: String?): Boolean {
        BLog.i(TAG, "parseResponse(): response= $response")
        if (response == null || response.isEmpty()) {
            // An empty or null reply counts as success; a reply that is not JSON makes JSONObject
            // throw JSONException instead of returning false.
            return true
        }

        val json = JSONObject(response)
        // A reply without a code field reads as -1, so it fails like any other nonzero code.
        val code = json.optInt("code", -1)
        if (code != 0) {
            BLog.e(TAG, "parseResponse(), error: code= $code")
            return false
        }

        return true
    }

    private fun onUploadProgress(uploaded: Long, total: Long) {

    }

    companion object {
        private const val TAG = "BossUploadStepTask"
    }
}
