/*
 * Opens a half-screen page through the router for a web page and reports its outcome back to
 * JavaScript. routeToHalfScreen keeps the callback id in one shared companion field and starts the
 * route with request code 274. handleActivityResult matches that same code, sends a state to the
 * stored callback and clears the field. Only one request is pending at a time, so a second route
 * before a result replaces the first callback.
 */
package com.bilibili.lib.jsbridge.common.task

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import androidx.annotation.RestrictTo
import app.core.ReleasableTask
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest

@RestrictTo(RestrictTo.Scope.LIBRARY)
class VipHalfScreenBridge {
    companion object {
        /**
         * 等待半屏结果回传的 callbackId
         */
        private var pendingRequest: PendingCallback? = null

        /**
         * 跳转到半屏
         *
         * @param context 上下文
         * @param pid 半屏页面的 pid
         * @param panelType 半屏面板类型
         * @param url H5 页面的 URL
         * @param callbackId 回调 ID
         * @param internalTrackId 内部跟踪 ID
         */
        @JvmStatic
        fun routeToHalfScreen(context: Context?, pid: String?, panelType: String?, callbackId: String?, url: String, internalTrackId: String) {
            context?.let {
                // Stored only when a context exists, and it overwrites any earlier pending
                // callback.
                pendingRequest = PendingCallback(callbackId)
                BLRouter.routeTo(RouteRequest.Builder("app://tv-app.example/paramized_vip_half_screen")
                        .extras {
                            put("pid", pid ?: "")
                            put("panel_type", panelType ?: "")
                            put("url", url)
                            put("spmid_from", "ott-platform.activityh5.0.0.pv")
                            put("internal_track_id", internalTrackId)
                        }
                        .requestCode(274)
                        .build(), it)
            }
        }

        // 消费 onActivityResult 的数据
        @JvmStatic
        fun handleActivityResult(
                handler: ReleasableTask<out LoginTaskHelper.BridgeHost>,
                requestCode: Int,
                resultCode: Int
        ): Boolean {
            if (requestCode == 274) {
                // Returns true for code 274 even when nothing is pending, so a result with this
                // code is always treated as consumed here.
                if (pendingRequest == null) return true  // 已消费/异常
                if (!TextUtils.isEmpty(pendingRequest?.callbackId)) {
                    val data = JSONObject().apply {
                        // RESULT_OK gives state 1; any other result code, cancel included, gives
                        // 0.
                        put("state", if (resultCode == Activity.RESULT_OK) 1 else 0)
                    }
                    pendingRequest?.callbackId?.let {
                        handler.callbackToJs(it, data)
                    }
                }
                // Cleared whether or not a callback was sent, so a repeated result is swallowed by
                // the null check above.
                pendingRequest = null
                return true
            }
            return false
        }
    }

    private class PendingCallback(val callbackId: String?)
}
