/*
 * Forwards broadcasts with the inject send action to an optional callback, picking the method from
 * the "injectAction" extra and passing along the "callbackId" extra. Without a callback, matching
 * broadcasts are only logged.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.web.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import tv.danmaku.android.log.BLog

class InjectBroadcastReceiver(private val callback: InjectCallback? = null) : BroadcastReceiver() {
    private val logTag: String = "InjectBroadcastReceiverTag"

    interface InjectCallback {
        // 当web用户信息变更时
        fun onUserState(id: String?)

        // 当键盘事件
        fun onKeyEvent(id: String?)

        fun onVisible(id: String?)
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent == null) return

        // A null or different action yields null or false, so the broadcast is ignored.
        val isHybridReceive = intent?.action?.equals("com.bilibili.opd.app.bizcommon.hybridruntime.web.broadcast.INJECT_SEND_ACTION")
        if (isHybridReceive == true) {
            val injectionAction = intent.getStringExtra("injectAction")
            val callbackId = intent.getStringExtra("callbackId")
            BLog.d(logTag, "on receive injectionAction: $injectionAction callbackId: $callbackId")
            // Any other injectAction value, including null or empty, triggers no callback, and
            // callbackId may be null.
            when(injectionAction) {
                "UserState" -> callback?.onUserState(callbackId)
                "KeyEvent" -> callback?.onKeyEvent(callbackId)
                "Visible" -> callback?.onVisible(callbackId)
                "" -> { }
            }
        }
    }
}
