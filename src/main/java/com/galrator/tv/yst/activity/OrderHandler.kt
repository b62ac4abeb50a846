/*
 * Collects orders sent to this handler and polls their payment status every 2.5 seconds. A message
 * with what 1 stores its QrcodeLoginInfo and starts polling once. pollTask passes orders, orderNos
 * and the activity's current state to VipPaymentHelper.orderCheckLoop. Messages and the posted
 * task run on the given looper's thread, which is where the shared collections are touched.
 */
package com.galrator.tv.yst.activity

import android.os.Handler
import android.os.Looper
import android.os.Message

import app.core.QrcodeLoginInfo

import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.VipPaymentHelper

internal class OrderHandler(
    activity: VipHalfScreenActivityV2,
    account: BiliAccount,
    looper: Looper,
) : Handler(looper) {
    /**
     * Keyed by token, so a repeated token replaces the earlier entry.
     */
    val orders = HashMap<String, QrcodeLoginInfo>()
    val orderNos = ArrayList<String>()
    val payCallback = HalfScreenPayResultCallback(activity)
    /**
     * Keeps pollTask from being scheduled more than once and is never reset.
     */
    private var started = false

    private val pollTask = object : Runnable {
        override fun run() {
            // With no orders or no access key, the check is skipped but the next poll is still
            // scheduled.
            if (orders.isNotEmpty()) {
                val accessKey = account.accessKey
                if (accessKey != null) {
                    // Polling stops once the order check reports nothing left to poll
                    if (!VipPaymentHelper.orderCheckLoop(
                            orderNos,
                            orders,
                            accessKey,
                            activity,
                            payCallback,
                            activity.selectedIndex,
                            activity.previewVideoIndex,
                            activity.isPreviewing,
                            if (activity.canShowVipPurchase()) 3 else 4,
                            activity.spmidFrom,
                            activity.source.orEmpty(),
                            activity.fromSpmid.orEmpty(),
                            activity.spmid.orEmpty(),
                            activity.watchRight,
                            activity.sectionType,
                            activity.sectionId,
                            activity.isMainRecommend?.toIntOrNull(),
                            activity.seasonType?.toIntOrNull(),
                            activity.seasonId,
                            "ott-platform.play-control.vip-cashier-toast.0.show",
                            activity.triggerType?.toIntOrNull(),
                            activity.cashierTrackId,
                            activity.isPreview,
                            VipPaymentHelper.Ids(
                                activity.avid.orEmpty(),
                                activity.cid.orEmpty(),
                                activity.seasonId.orEmpty(),
                                activity.epId.orEmpty(),
                            ),
                        )
                    ) {
                        // Returning without reposting ends polling for good, because started stays
                        // true and later messages won't restart it.
                        return
                    }
                }
            }
            // Stops rescheduling once the activity is finishing or destroyed.
            if (!activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
                postDelayed(this, 2500L)
            }
        }
    }

    override fun handleMessage(msg: Message) {
        if (msg.what == 1) {
            (msg.obj as? QrcodeLoginInfo)?.let { orders[it.token] = it }
            if (!started) {
                started = true
                postDelayed(pollTask, 2500L)
            }
        }
    }
}
