/*
 * Receives broadcasts whose action is RECEIVE_YST_MEDIA_ACTION and turns the "action" extra into
 * calls on an optional listener. A login-page request needs a non-negative "targetQn". A VIP-page
 * request needs both "targetQn" and "targetQnIndex" to be non-negative. A missing int extra
 * defaults to -1, so the broadcast is dropped.
 */
package com.galrator.tv.yst.video.controller.broadcast

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/**
 * TV 端广播
 */
class YstMediaBroadcast(private val listener: MediaActionListener? =null):
    BroadcastReceiver() {
    companion object {
        /**
         * This is the intent action the receiver accepts. The specific request travels in the
         * "action" string extra.
         */
        const val RECEIVE_YST_MEDIA_ACTION =
            "com.galrator.tv.yst.video.controller.broadcast.SEND_YST_MEDIA_ACTION"

        const val ACTION_OPEN_VIP_PAGE = "open_vip_page"
        const val ACTION_OPEN_LOGIN_PAGE = "open_login_page"
    }
    interface MediaActionListener {

        fun openVipPage(targetQn: Int, qnIndex: Int)

        fun openLoginPage(targetQn: Int)

    }
    /**
     * Null intents, other actions, a missing "action" extra and unknown action values are all
     * ignored silently. When no listener was given, valid requests are dropped as well.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        if (intent != null) {
            if (RECEIVE_YST_MEDIA_ACTION == intent.action) {
                val action = intent.getStringExtra("action")
                if (action != null) {
                    when (action) {
                        ACTION_OPEN_LOGIN_PAGE -> {
                            val targetQn  = intent.getIntExtra("targetQn", -1)
                            if (targetQn < 0) {
                                return
                            }
                            listener?.openLoginPage(targetQn)
                        }

                        ACTION_OPEN_VIP_PAGE -> {
                            val targetQn = intent.getIntExtra("targetQn", -1)
                            val targetQnIndex = intent.getIntExtra("targetQnIndex", -1)
                            if (targetQn < 0 || targetQnIndex < 0) {
                                return
                            }
                            listener?.openVipPage(targetQn, targetQnIndex)
                        }
                    }
                }
            }
        }
    }
}
