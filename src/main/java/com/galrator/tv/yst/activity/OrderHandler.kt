package com.galrator.tv.yst.activity

import android.os.Handler
import android.os.Looper
import android.os.Message

import app.core.QrcodeLoginInfo

import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.VipPaymentHelper

/**
 * Collects pending orders from messages and polls their status every 2500 ms on the given looper
 * until the check ends it or the activity goes away.
 */
internal class OrderHandler(
    activity: VipHalfScreenActivityV2,
    account: BiliAccount,
    looper: Looper,
) : Handler(looper) {
    /**
     * Keyed by token, so a second message with the same token replaces the earlier entry.
     */
    val orders = HashMap<String, QrcodeLoginInfo>()
    val orderNos = ArrayList<String>()
    val payCallback = PayResultCallback(activity)
    /**
     * Ensures only one poll chain is ever scheduled.
     */
    private var started = false

    private val pollTask = object : Runnable {
        override fun run() {
            // With no orders or no access key the check is skipped, but polling is still
            // rescheduled.
            if (orders.isNotEmpty()) {
                val accessKey = account.accessKey
                if (accessKey != null) {
                    // Polling stops once the order check reports nothing left to poll
                    if (!VipPaymentHelper.orderCheckLoop(
                            pendingOrderNoList = orderNos,
                            resultList = orders,
                            accessToken = accessKey,
                            activity = activity,
                            payCallback = payCallback,
                            selectedPosition = activity.getSelectedPosition(),
                            vipType = activity.getVipType(),
                            isNewCorner = activity.isNewCorner(),
                            payType = if (activity.canShowVipPurchase()) 3 else 4,
                            clientId = activity.getClientId(),
                            mId = activity.getShareId().orEmpty(),
                            cashierKey = activity.getCashierKey().orEmpty(),
                            redirectUrl = activity.getRedirectUrl().orEmpty(),
                            title = activity.getSubtitle(),
                            pageSource = activity.getSourceTag(),
                            entryPoint = activity.getEntryPoint(),
                            mainRecommend = activity.getMainRecommend()?.toIntOrNull(),
                            returnUrl = activity.getReturnUrl()?.toIntOrNull(),
                            contentScenario = activity.getPageSource(),
                            extParams2 = "ott-platform.play-control.vip-cashier-toast.0.show",
                            promoId = activity.getExtraParams()?.toIntOrNull(),
                            cardName = activity.getSubtitleText(),
                            ticketId = activity.getTicketId(),
                            ids = VipPaymentHelper.Ids(
                                logKey = activity.getLogKey().orEmpty(),
                                paymentTag = activity.getPaymentTag().orEmpty(),
                                channelId = activity.getChannelId().orEmpty(),
                                promoterCode = activity.getPromoCodeValue().orEmpty(),
                            ),
                        )
                    ) {
                        // Returning without reposting ends the chain for good; started stays true,
                        // so later messages never restart it.
                        return
                    }
                }
            }
            // Stop rescheduling once the activity is finishing or destroyed.
            if (!activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                postDelayed(this, 2500L)
            }
        }
    }

    override fun handleMessage(msg: Message) {
        // Only what == 1 is handled; a non-QrcodeLoginInfo obj adds nothing but still starts
        // polling.
        if (msg.what == 1) {
            (msg.obj as? QrcodeLoginInfo)?.let { orders[it.token] = it }
            if (!started) {
                started = true
                postDelayed(pollTask, 2500L)
            }
        }
    }
}
