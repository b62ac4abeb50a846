/*
 * Polls pending payment orders while the VIP half-screen activity is alive. Each run passes the
 * handler's order lists and the activity's tracking fields to VipPaymentHelper.orderCheckLoop, and
 * unless that call says to stop, the runnable posts itself back onto the same handler.
 */
package com.galrator.tv.yst.activity

import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.VipPaymentHelper

class OrderCheckRunnable internal constructor(
    private val handler: OrderCheckHandler,
    private val account: BiliAccount,
    private val activity: VipHalfScreenActivity
) : Runnable {
    override fun run() {
        // With no pending orders or no access key the check is skipped but the loop still
        // reschedules, so polling picks up once orders or a login appear.
        if (handler.pendingOrders.isNotEmpty()) {
            val accessKey = account.getAccessKey()
            if (accessKey != null) {
                val shouldContinue = VipPaymentHelper.orderCheckLoop(
                    handler.orderNos,
                    handler.pendingOrders,
                    accessKey,
                    activity,
                    handler.payCallback,
                    activity.selectedIndex,
                    activity.previewVideoIndex,
                    activity.previewing,
                    if (activity.shouldShowVipPurchase()) 3 else 4,
                    activity.spmidFrom,
                    activity.source ?: "",
                    activity.vipFromSpmid ?: "",
                    activity.vipSpmid ?: "",
                    activity.watchRight,
                    activity.sectionType,
                    activity.sectionId,
                    activity.mainRecommend?.toIntOrNull(),
                    activity.seasonType?.toIntOrNull(),
                    activity.seasonId,
                    "ott-platform.play-control.vip-cashier-toast.0.show",
                    activity.triggerType?.toIntOrNull(),
                    activity.cashierTrackId,
                )
                // A false result ends polling for good, since this is the only path that skips the
                // repost.
                if (!shouldContinue) return
            }
        }
        if (!activity.isFinishing && !TvUtils.isActivityDestroy(activity)) {
            // The repost happens only while the activity is neither finishing nor destroyed,
            // giving a 2.5 second gap between checks.
            handler.postDelayed(this, 2500L)
        }
    }
}
