/*
 * Handler on the given looper that collects the QR-code order infos sent as message 1 and keys
 * them by token. It posts the order-check runnable once, 2.5 seconds after the first such message.
 * The runnable is handed this handler, so it can reach the pending map, order list and pay
 * callback.
 */
package com.galrator.tv.yst.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.core.QrcodeLoginInfo
import com.bilibili.lib.account.BiliAccount

class OrderCheckHandler internal constructor(
    activity: VipHalfScreenActivity,
    account: BiliAccount,
    looper: Looper
) : Handler(looper) {
    val pendingOrders = hashMapOf<String, QrcodeLoginInfo>()
    val orderNos = ArrayList<String>()
    val payCallback = PayStatusCallback(activity)
    private val checkRunnable = OrderCheckRunnable(this, account, activity)
    /**
     * Only set to true, on the first message 1, so later messages add orders without posting a
     * second check; a repeated token replaces its earlier entry.
     */
    private var started = false

    override fun handleMessage(msg: Message) {
        when (msg.what) {
            1 -> {
                val info = msg.obj
                if (info is QrcodeLoginInfo) pendingOrders[info.token] = info
                if (!started) {
                    started = true
                    postDelayed(checkRunnable, 2500L)
                }
            }
        }
    }
}
