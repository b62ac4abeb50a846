package com.galrator.tv.yst.activity

import android.os.Handler
import android.os.Looper
import android.os.Message

import app.core.QrcodeLoginInfo

import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.XiaomiInstantHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.widget.VipPaymentHelper

import tv.danmaku.android.log.BLog

/**
 * Polls pending orders on the given looper. A message with what == 1 adds its order and starts the
 * single 2.5 s check loop.
 */
class VipOrderLoopHandler(
    activity: PayActivityV2, account: BiliAccount, looper: Looper
) :
    Handler(looper) {
    private var loopStarted = false
    /**
     * Keyed by token, so a repeated token replaces the earlier order.
     */
    val pendingOrders: HashMap<String, QrcodeLoginInfo> = HashMap<String, QrcodeLoginInfo>()
    val orderNumbers = ArrayList<String>()

    val payCallback: VipPaymentHelper.PayCallback = object : VipPaymentHelper.PayCallback {
        override fun onPaySuccess(
            info: TvVipInfo?, months: Int,
            orderNo: String
        ) {
            try {
                if (activity.skuList != null) {
                    val vipSku = activity.skuList?.firstOrNull { it.type == "vip" }
                    val overdueTime = info?.overdueTime ?: 0L
                    // start of the bought period in ms; falls back to now when unknown or not a TV VIP
                    val periodStart = (overdueTime - months * 30 * 24 * 60 * 60) * 1000
                    // One month subtracts 2,592,000 s. overdueTime 1,702,592,000 therefore gives
                    // 1,700,000,000,000 ms.
                    val beginTime =
                        if (periodStart <= 0L || !AccountHelper.isTvVip()) System.currentTimeMillis() else periodStart
                    XiaomiInstantHelper.reportPayVipSuccess(
                        activity,
                        orderNo,
                        vipSku?.payAmount ?: "",
                        vipSku?.vipProductId ?: "",
                        info?.vipType?.toString() ?: "",
                        beginTime,
                        (info?.overdueTime ?: 0L) * 1000,
                        vipSku?.remark ?: "",
                        vipSku?.productName ?: ""
                    )
                    // Once success is reported, queued checks are cleared and no further poll is
                    // posted.
                    activity.handler.removeCallbacksAndMessages(null)
                    activity.viewModel?.cancelOrderCheck()
                }
            } catch (e: Exception) {
                // Errors while reporting are only logged. Polling is then not cancelled here.
                BLog.e(activity.logTag, "payCallback pay success exception:$e, message:${e.message}")
            }
        }

        override fun onOrderStatus(status: Int) {
            if (status == 1) {
                activity.leftGuideController?.stop()
            }
        }
    }


    override fun handleMessage(msg: Message) {
        if (msg.what == 1) {
            val loginInfo = msg.obj
            if (loginInfo is QrcodeLoginInfo) {
                pendingOrders.put(loginInfo.token, loginInfo)
            }

            // The flag is never reset. Later messages only add orders to the running loop.
            if (!this.loopStarted) {
                this.loopStarted = true
                this.postDelayed(this.orderCheckTask, 2500L)
            }
        }
    }

    private val orderCheckTask = object: Runnable{
        override fun run() {
            if (pendingOrders.isNotEmpty()) {
                val accessKey = account.getAccessKey()
                if (accessKey != null) {
                    // Check type 3 when the upsell can be shown, otherwise 4.
                    val checkType = if (activity.canBuyTvVip()) 3 else 4


                            // A false result returns without reposting, so polling stops for good
                            // because loopStarted stays true.
                            if (!VipPaymentHelper.orderCheckLoop(
                                orderNumbers,
                                pendingOrders,
                                accessKey,
                                activity,
                                payCallback,
                                activity.selectedIndex,
                                -1,
                                false,
                                checkType,
                                "ott-vip.half-screen-cashier.vip-purchase.0.click",
                                activity.source,
                                activity.vipFromSpmid ?: "",
                                activity.vipSpmid ?: "",
                                null as String?,
                                null as String?,
                                null as String?,
                                null,
                                null,
                                null as String?,
                                null as String?,
                                null,
                                activity.ottTrackIdCashier,
                                null as String?,
                                null
                            )) {
                                return
                            }
                }
            }
            // Reposts every 2.5 s, even with no orders or no access key, until the activity is
            // finishing or destroyed.
            if (!activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                postDelayed(this, 2500L)
            }
        }
    }


}
