/*
 * Sends a callback request to a fixed storage endpoint, carrying the task's key plus account and
 * client parameters, and then checks the JSON reply. createCall builds the request from taskInfo
 * and the base class's context. parseResponse accepts only a reply whose code is 0. On success it
 * copies uploadUrl into uposUri.
 */
package app.core

import android.content.Context
import androidx.collection.ArrayMap
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.BiliAccount
import com.common.bili.upload.UploadTaskInfo
import com.common.bili.upload.utils.UploadUtils
import com.galrator.tv.yst.support.TvUtils
import okhttp3.Call
import okhttp3.Request
import okhttp3.RequestTag
import org.json.JSONObject
import tv.danmaku.android.log.BLog

class BossCallbackStepTask(context: Context, taskInfo: UploadTaskInfo) :
    UploadStepBase(context, 4, taskInfo) {

    override fun parseResponse(response: String?): Boolean {
        BLog.i(TAG, "parseResponse(): response= $response")
        // A null or empty body fails the step before any JSON parsing.
        if (response.isNullOrEmpty()) {
            BLog.e(TAG, "parseResponse(), error: empty response")
            return false
        }

        // JSONObject throws JSONException on a body that is not a JSON object, and nothing here
        // catches it.
        val json = JSONObject(response)
        // A missing or non-numeric code reads as -1, so it fails the same way as any other
        // non-zero code.
        val code = json.optInt("code", -1)
        if (code != 0) {
            BLog.e(TAG, "parseResponse(), error: code= $code")
            return false
        }

        // The file stays at the url it was put to: the upload's result (UploadListener hands on uposUri)
        taskInfo.uposUri = taskInfo.uploadUrl
        return true
    }

    private fun addCommonParams(context: Context, params: MutableMap<String, String>) {
        // Missing account or config strings become empty values rather than being left out, so
        // every key always appears in the query.
        params["access_key"] = BiliAccount.get(context).accessKey ?: ""
        params["appkey"] = BiliConfig.getAppKey() ?: ""
        params["mid"] = "${BiliAccount.get(context).mid()}"
        params["profile"] = taskInfo.profile
        params["build"] = "${BiliConfig.getBiliVersionCode()}"
        params["mobi_app"] = BiliConfig.getMobiApp() ?: ""
        params["buvid"] = TvUtils.getBuvid()
        params["platform"] = "android"
        params["channel"] = BiliConfig.getChannel() ?: ""
    }

    override fun createCall(url: String?): Call? {
        BLog.i(TAG, "newStepCall(): url= $url")
        val bili =
            HttpClientFactory.getInstance(context).client()
        // OkHttp's Request.Builder defaults to GET, so the parameters travel only in the query
        // string.
        val builder = Request.Builder().tag(RequestTag.obtain())
        val params: MutableMap<String, String> = ArrayMap()
        params["key"] = taskInfo.key
        addCommonParams(context, params)
        builder.url(UploadUtils.urlWithQuery("https://api.bilibili.com/x/tv/boss_storage/playerlab/callback", params))
        return bili.newCall(builder.build())
    }

    companion object {
        private const val TAG = "BossCallbackStepTask"
    }
}
