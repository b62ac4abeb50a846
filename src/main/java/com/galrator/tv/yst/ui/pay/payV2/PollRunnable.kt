/*
 * Polls payment results every 2500 ms for the orders gathered by PayOrderPollHandler, running on
 * that handler's looper. Each tick with pending orders and an access key calls
 * VipPayChecker.pollPayResult with the handler's shared order state and the activity's current
 * selection and tracking values. A false result ends polling; otherwise the runnable reposts
 * itself while the activity is alive.
 */
package com.galrator.tv.yst.ui.pay.payV2

import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.vip.VipPayChecker

class PollRunnable(
    private val handler: PayOrderPollHandler,
    private val account: BiliAccount,
    private val payActivity: PayActivityV2,
) : Runnable {
    override fun run() {
        // With no orders yet the check is skipped but the tick still reschedules.
        if (handler.vipsByKey.isNotEmpty()) {
            // With a null access key the check is skipped and polling continues below.
            account.accessKey?.let {
                // 查单返回false时停止轮询
                if (!VipPayChecker.pollPayResult(
                        orderNos = handler.orderNos,
                        vipsByKey = handler.vipsByKey,
                        accessKey = it,
                        context = payActivity,
                        resultCallback = handler.resultCallback,
                        selectedIndex = payActivity.selectedIndex,
                        vipIndex = payActivity.vipIndex,
                        isOgv = payActivity.isOgvFlag,
                        vipType = if (payActivity.isVipBuyable) 3 else 4,
                        spmid = "ott-vip.half-screen-cashier.vip-purchase.0.click",
                        fromSpmid = payActivity.intent.getStringExtra("source") ?: "",
                        vipFromSpmid = payActivity.vipFromSpmid ?: "",
                        vipSpmid = payActivity.vipSpmid ?: "",
                    )
                ) {
                    // Returning here skips the repost, so a false result ends the polling chain.
                    return
                }
            }
        }
        // Stops rescheduling once the activity is finishing or destroyed, so no further checks run
        // for it.
        if (!payActivity.isFinishing && !TvUtils.isActivityDestroy(payActivity)) {
            handler.postDelayed(this, 2500)
        }
    }
}
