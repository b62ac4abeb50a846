/*
 * Media-resolve reports arrive as a tag plus a JSON string. The JSON is parsed off the caller's
 * thread and flattened into URL-encoded key/value arguments. These are sent with report2, using
 * the tag as the event name.
 */
package app.core

import android.net.Uri
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONException
import com.alibaba.fastjson.JSONObject
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.infoeyes.InfoEyesManager
import com.bilibili.lib.media.util.MediaResolveReportWrapper
import tv.danmaku.android.log.BLog

/**
 * 将媒体解析的上报信息转发到 InfoEyes 上报通道
 */
class LuaReportForwarder : MediaResolveReportWrapper.ReportDelegate {

    /**
     * A single sender serves every report from this forwarder.
     */
    private val reporter = ReportSender()

    override fun onReport(tag: String, data: String) {
        // Reports with an empty tag or empty data are dropped before any thread hop.
        if (TextUtils.isEmpty(tag) || TextUtils.isEmpty(data)) return
        reporter.submit(tag, data)
    }

    private class ReportSender {
        /**
         * Overwritten with the f_url value whenever a reported object contains that key.
         */
        private var fileUrl: String? = ""

        private fun reportEvent(eventName: String, json: JSONObject) {
            val size = json.size
            // Keys and values alternate, so the array needs two slots per key. For example,
            // {"a":1,"b":"x y"} becomes ["a","1","b","x%20y"].
            val array = arrayOfNulls<String>(size * 2)
            var i = 0

            for (key in json.keys) {
                array[i++] = Uri.encode(key)
                val value = json.getString(key)
                // A null value is sent as an empty string so its slot is still filled.
                array[i++] = if (value == null) "" else Uri.encode(value)
                if (TextUtils.equals("f_url", key)) {
                    fileUrl = value
                }
            }
            InfoEyesManager.getInstance().report2(false, eventName, *array.copyOf(size * 2))
        }

        fun submit(eventName: String, data: String) {
            // Parsing and reporting run on a HandlerThreads thread rather than the thread that
            // called onReport.
            HandlerThreads.runOn(1) {
                val json: JSONObject
                try {
                    json = JSON.parseObject(data)
                } catch (e: JSONException) {
                    BLog.w("LuaBLReport", "parsing json failed $data")
                    // Malformed JSON is logged and the report dropped; nothing is sent.
                    return@runOn
                }
                // An empty object produces no event.
                if (!json.isEmpty()) {
                    reportEvent(eventName, json)
                }
            }
        }
    }
}
