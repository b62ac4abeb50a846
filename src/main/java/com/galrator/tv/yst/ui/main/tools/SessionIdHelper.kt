/*
 * Process-wide helper that fires an asynchronous session-id request for a given activity. Nothing
 * is sent for a null activity or for a TransitionActivity launched from a URI with the "yst"
 * scheme. The request is only enqueued, and neither its result nor its error changes any state
 * here.
 */
package com.galrator.tv.yst.ui.main.tools

import android.app.Activity
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliUiApiService
import com.galrator.tv.yst.ui.transition.TransitionActivity
import kotlin.LazyThreadSafetyMode
import tv.danmaku.android.log.BLog

/**
 *请求sessionId接口
 */

class SessionIdHelper {
    companion object {
        /**
         * SYNCHRONIZED lazy makes concurrent first calls to getInstance share one instance.
         */
        private val instanceLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            SessionIdHelper()
        }

        @JvmStatic
        fun getInstance(): SessionIdHelper {
            return instanceLazy.value
        }
    }

    fun requestSessionId(act: Activity?) {
        if (act == null) return
        if (act is TransitionActivity && act.intent.data != null && act.intent.data?.scheme == "yst") {
            BLog.i("SessionIdGetHelper", "yst协议拉起，不请求sessionId接口")
            return
        }

        BLog.d("SessionIdGetHelper", "请求sessionId接口");
        // enqueue returns at once, so callers never wait on the network from this method.
        ServiceGenerator.createService(BiliUiApiService::class.java).sessionId.enqueue(object:BiliApiDataCallback<Any>(){
            override fun onDataSuccess(data: Any?) {

            }

            override fun onError(t: Throwable?) {

            }

        })

    }

}
