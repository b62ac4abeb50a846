/*
 * A main-looper Handler collects QR payment orders keyed by token and starts one repeating
 * PayPollTask 2.5 s after the first order arrives. The map, orderKeys and payCallback are fields
 * so that the task can read them on each run.
 */
package com.galrator.tv.yst.activity

import android.os.Handler
import android.os.Looper
import android.os.Message
import app.core.QrcodeLoginInfo
import com.bilibili.lib.account.BiliAccount

/**
 * 支付轮询处理器
 */
class PayPollHandler(
    activity: VipActivity,
    account: BiliAccount,
    mainLooper: Looper,
) : Handler(mainLooper) {
    /** 待轮询的订单映射，key为其token */
    val pendingOrders = HashMap<String, QrcodeLoginInfo>()

    /** 订单号列表 */
    val orderKeys = ArrayList<String>()

    /** 支付回调 */
    val payCallback = PayResultCallback(activity)

    /** 轮询任务 */
    private val pollTask = PayPollTask(this, account, activity)

    /** 是否已安排轮询 */
    private var pollScheduled = false

    /**
     * Only what == 1 is handled. A non-QrcodeLoginInfo obj is ignored, but it can still start
     * polling.
     */
    override fun handleMessage(msg: Message) {
        // 消息类型1表示有新的订单需要轮询
        if (msg.what == 1) {
            val qrInfo = msg.obj
            // 将新的订单信息添加到轮询映射中
            if (qrInfo is QrcodeLoginInfo) {
                pendingOrders[qrInfo.token] = qrInfo
            }
            // 如果还没有安排轮询任务，则安排一个
            if (!pollScheduled) {
                pollScheduled = true
                // Nothing in this class clears the flag, so later messages only add orders.
                this.postDelayed(pollTask, 2500)
            }
        }
    }
}
