/*
 * Listens for pay-order broadcasts. When one matches the signed-in user and the current season, it
 * cancels the owner's active order check and schedules a check one second later. The owner sets
 * the parameters with updateOrderParams, calls register while it wants notifications, and calls
 * unregister to stop. Both register and unregister return immediately unless the remote config
 * flag is on. The owner is held weakly, so its callbacks are skipped once it has been collected.
 */
package com.galrator.tv.yst.widget

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.foundation.FoundationAlias
import java.lang.ref.WeakReference
import tv.danmaku.android.log.BLog

/**
 * 订单校验广播监听和延后检测
 */
class OrderCheckBroadcast(val orderCheckRef: WeakReference<IOrderCheck>) {
    companion object {
        const val TAG = "OrderCheckBroadcast"
    }

    /**
     * Stops the receiver from being registered twice. It is reset in unregister even when
     * unregistering throws.
     */
    private var isRegister = false
    var orderCheckData: OrderCheckData? = null
        private set

    /**
     * Keeps the pending delayed check so that unregister can remove it from the handler.
     */
    private var delayCheckRunnable: Runnable? = null

    //是否打开接收订单广播的功能
    private val orderCheckBroadcast: Boolean by lazy {
        (ConfigManager.ab().get("yst.order_check_broadcast_enable") as Boolean?)
            ?: false
    }

    /**
     * Lazy, so register and unregister work with the same receiver instance.
     */
    private val receiver: BroadcastReceiver by lazy {
        object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // Broadcasts that carry no extras are ignored.
                val bundle = intent?.extras ?: return
                val seasonId = bundle.getString("seasonId")
                val mid = bundle.getString("mid")
                BLog.i(
                    TAG,
                    "order check onReceive() called with: seasonId = $seasonId, mid = $mid"
                )
                //只处理当前用户且番剧id相同的通知
                if (mid == BiliAccount.get(FoundationAlias.getFapp()).mid().toString() && orderCheckData?.seasonId == seasonId) {
                    //延后接口检测时取消主动检测
                    orderCheckRef.get()?.cancelOrderCheck()
                    //延后一定时间进行校验
                    delayCheckRunnable = Runnable {
                        // orderCheckData is read when the runnable runs, not when it is posted.
                        // Parameters updated during the delay are therefore used, and if they were
                        // cleared to null no check is made.
                        orderCheckData?.let {
                            orderCheckRef.get()?.receiveOrderCheck(it.accessKey, it.seasonId, it.seasonType)
                        }
                    }
                    // Posted to HandlerThreads index 0 with a 1000 ms delay.
                    HandlerThreads.postDelayed(0, delayCheckRunnable, 1000)
                }
            }
        }
    }

    /**
     * 注册广播接收器
     */
    fun registerOrderCheckBroadcast() {
        BLog.i(TAG, "registerOrderCheckBroadcast() called")
        if (!orderCheckBroadcast) {
            return
        }
        try {
            if (!isRegister) {
                FoundationAlias.getFapp()
                    .registerReceiver(receiver, IntentFilter("intent.action.pay.order"))
                // This broadcast is sent only after registerReceiver succeeds. If registration
                // throws, it is not sent and isRegister stays false.
                FoundationAlias.getFapp().sendBroadcast(Intent("main_process_broadcast").putExtra("type", 14))
                isRegister = true
            }
        } catch (e: Exception) {
            BLog.e(TAG, "registerOrderCheckBroadcast: ${e.message}")
        }
    }

    /**
     * 反注册广播接收器
     */
    fun unregisterOrderCheckBroadcast() {
        if (!orderCheckBroadcast) {
            return
        }
        try {
            // Unregistering a receiver that is not registered throws IllegalArgumentException;
            // here that is caught and only logged.
            FoundationAlias.getFapp().unregisterReceiver(receiver)
        } catch (e: Exception) {
            BLog.e(TAG, "unregisterOrderCheckBroadcast: ${e.message}")
        }
        isRegister = false
        //移除未执行的延后校验
        delayCheckRunnable?.let { HandlerThreads.remove(0, it) }
    }

    /**
     * Passing null means a later delayed check finds no parameters and does nothing.
     */
    fun updateOrderParams(orderCheckData: OrderCheckData?) {
        BLog.i(TAG, "updateOrderParams() called with: orderCheckData = $orderCheckData")
        this.orderCheckData = orderCheckData
    }
}
