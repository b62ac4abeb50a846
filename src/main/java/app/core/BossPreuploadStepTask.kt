/*
 * Performs the pre-upload step of an upload task by asking a fixed endpoint for a storage key and
 * an upload URL. createCall builds a GET request that carries account and client identifiers as
 * query parameters. parseResponse reads the JSON reply and, only when every check passes, writes
 * the key and URL onto the shared UploadTaskInfo and moves the task to step 2.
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

class BossPreuploadStepTask(context: Context, taskInfo: UploadTaskInfo) : UploadStepBase(context, 1, taskInfo) {

    /**
     * Nullable values (access key, app key, mobi_app, channel) are sent as empty strings rather
     * than left out, so every parameter name is always present in the query.
     */
    private fun putCommonParams(
        context: Context,
        map: MutableMap<String, String>
    ) {
        map["access_key"] = BiliAccount.get(context).getAccessKey() ?: ""
        map["appkey"] = BiliConfig.getAppKey() ?: ""
        map["mid"] = "" + BiliAccount.get(context).mid()
        map["profile"] = taskInfo.profile
        map["build"] = BiliConfig.getBiliVersionCode().toString()
        map["mobi_app"] = BiliConfig.getMobiApp() ?: ""
        map["buvid"] = TvUtils.getBuvid()
        map["platform"] = "android"
        map["channel"] = BiliConfig.getChannel() ?: ""
    }

    override fun createCall(content: String?): Call? {
        val client = HttpClientFactory.getInstance(context).client()
        // No method is set on the builder, so OkHttp sends a GET, and all parameters travel in the
        // URL query that UploadUtils.urlWithQuery builds.
        val builder = Request.Builder().tag(RequestTag.obtain())
        val map = ArrayMap<String, String>()
        putCommonParams(context, map)
        builder.url(UploadUtils.urlWithQuery(uploadUrl, map))
        return client.newCall(builder.build())
    }

    /**
     * Returns true only for a reply such as {"code":0,"data":{"key":"k","url":"u"}}. Each missing
     * piece logs its own error and falls through to false. A body that is not valid JSON makes the
     * JSONObject constructor throw instead of returning false.
     */
    override fun parseResponse(response: String?): Boolean {
        BLog.i("BossPreuploadStepTask", "parseResponse(), response: $response")
        if (response != null && response.isNotEmpty()) {
            val json = JSONObject(response)
            // A missing code defaults to -1, so the reply is treated as a failed request.
            val code = json.optInt("code", -1)
            if (code == 0) {
                val data = json.optJSONObject("data")
                if (data != null) {
                    val key = data.optString("key", "")
                    if (key != null && key.isNotEmpty()) {
                        val url = data.optString("url", "")
                        if (url != null && url.isNotEmpty()) {
                            // taskInfo is changed only here, after both key and url pass, so a
                            // failed reply leaves the task's key, URLs and step unchanged.
                            taskInfo.setKey(key)
                            taskInfo.addUploadUrl(url)
                            taskInfo.setCurrentStep(2)
                            return true
                        }
                        BLog.e("BossPreuploadStepTask", "parseResponse(), error: empty url")
                    } else {
                        BLog.e("BossPreuploadStepTask", "parseResponse(), error: empty key")
                    }
                } else {
                    BLog.e("BossPreuploadStepTask", "parseResponse(), error: empty data")
                }
            } else {
                BLog.e(
                    "BossPreuploadStepTask",
                    "parseResponse(), request failed, code: $code"
                )
            }
        } else {
            BLog.e("BossPreuploadStepTask", "parseResponse(), error: empty response")
        }
        return false
    }

    /**
     * Recomputed on each access; createCall appends the query to it.
     */
    private val uploadUrl: String
        get() = "https://api.upload.example/x/tv/boss_storage/playerlab/upload"

    companion object
}
