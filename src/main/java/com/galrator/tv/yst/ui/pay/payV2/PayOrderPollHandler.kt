/*
 * Collects pending orders delivered as messages on the given looper and starts one delayed
 * PollRunnable chain when the first order message arrives. Messages with what == 1 may carry a
 * PendingOrder, which is stored by its order key; other messages are ignored. The order map, order
 * number list and result callback are public so PollRunnable can pass them to the payment check on
 * each tick.
 */
package com.galrator.tv.yst.ui.pay.payV2

import android.os.Handler
import android.os.Looper
import android.os.Message

import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.ui.vip.PendingOrder

import java.util.ArrayList
import java.util.HashMap

import tv.danmaku.android.log.BLog

class PayOrderPollHandler(
    private val payActivity: PayActivityV2,
    account: BiliAccount,
    looper: Looper
): Handler(looper) {
    /**
     * Keyed by PendingOrder.orderKey(); read by PollRunnable on every tick.
     */
    val vipsByKey = HashMap<String, PendingOrder>()
    val orderNos = ArrayList<String>()
    val resultCallback = ResultCallback(payActivity)

    // 收到第一个订单后开始每2.5秒轮询一次
    private var polling = false
    private val pollRunnable = PollRunnable(this, account, payActivity)

    override fun handleMessage(msg: Message?) {
        BLog.i(payActivity.tag, "handler has received msg.")
        when {
            msg == null -> return
            msg.what == 1 -> {
                if (msg.obj is PendingOrder) {
                    // A later order with the same key replaces the earlier one.
                    vipsByKey[(msg.obj as PendingOrder).orderKey()] = msg.obj as PendingOrder
                }
                // The flag stops a second message from scheduling a parallel polling chain.
                if (!polling) {
                    polling = true
                    postDelayed(pollRunnable, 2500)
                }
            }
        }
    }
}
