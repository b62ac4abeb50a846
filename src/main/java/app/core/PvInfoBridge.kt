/*
 * Receives page-view events from web-page JavaScript through setPVInfo and hands each valid one to
 * the callback as a PvInfo. The payload must parse as JSON with a data object holding a non-empty
 * event.
 */
package app.core

import android.webkit.JavascriptInterface
import tv.danmaku.android.log.BLog

class PvInfoBridge(private val callback: PvInfoCallback) {

    @JavascriptInterface
    fun setPVInfo(data: String?) {
        // Any exception from parsing or from the callback is logged and swallowed, so nothing
        // reaches the JavaScript caller.
        try {
            if (data.isNullOrEmpty()) return
            val json = com.alibaba.fastjson.JSON.parseObject(data)?.getJSONObject("data") ?: return
            val event = json.getString("event")
            // params arrives as JSON text inside data, so it is parsed a second time; it must be
            // non-empty.
            val params = com.alibaba.fastjson.JSON.parseObject(json.getString("params")) ?: return
            if (event.isNullOrEmpty() || params.isEmpty()) {
                BLog.e(TAG, "invalid pv params!")
                return
            }
            PvInfo(
                event, params
            ).let {
                callback.onReceivePvInfo(it)
                BLog.i(TAG, "receive pv info: $it")
            }

        } catch (e: Exception) {
            BLog.e(TAG, "setPVInfo error: $e")
        }
    }

    fun interface PvInfoCallback {
        fun onReceivePvInfo(pvInfo: PvInfo)
    }

    companion object {
        private const val TAG = "BiliSpecialJsBridge"
    }
}
