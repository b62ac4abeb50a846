/*
 * Applies order status and payment success events from VipPaymentHelper to the VIP half-screen
 * activity. Status 1 stops the countdown and puts an end prompt in place on the main thread.
 * Success reports the purchase with derived VIP end times and, for a logged-out guest with a QR
 * auth code, starts polling for sign-in.
 */
package com.galrator.tv.yst.activity

import app.core.StringRes3
import com.bilibili.base.MainThread
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.support.XiaomiInstantHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.widget.VipPaymentHelper
import com.vallevan.lib.util.res2String
import tv.danmaku.android.log.BLog

class PayStatusCallback internal constructor(
    private val activity: VipHalfScreenActivity
) : VipPaymentHelper.PayCallback {
    override fun onOrderStatus(i: Int) {
        // Status events are ignored unless a VIP guide text or a positive guide duration is set.
        if (!activity.vipGuideText.isNullOrEmpty() || activity.vipGuideDuration > 0) {
            if (i == 1) {
                // Clearing autoRefresh keeps the finish check below from closing the activity
                // after the timer is dropped.
                activity.autoRefresh = false
                if (activity.countdownTimer != null) {
                    activity.countdownTimer?.cancel()
                    activity.countdownTimer = null
                }
                MainThread.runOnMainThread {
                    val text = when {
                        activity.middleOpen -> "按【返回】继续播放此视频"
                        activity.secondPage.isNullOrEmpty() -> res2String(StringRes3.vip_count_end_prompt)
                        else -> res2String(StringRes3.vip_count_end_next_prompt)
                    }
                    activity.ogvPaySubText?.text = text
                }
            }
            // For other statuses the activity closes once its countdown timer is gone while
            // autoRefresh is still on.
            if (activity.countdownTimer == null && activity.autoRefresh) activity.finish()
        }
    }

    override fun onPaySuccess(info: TvVipInfo?, i: Int, orderNo: String) {
        try {
            activity.selectedContent?.let { selectedContent ->
                val time = ((info?.overdueTime ?: 0L) - i * 30 * 24 * 60 * 60) * 1000
                // time is overdueTime in seconds minus i periods of 30 days, in milliseconds, e.g.
                // overdueTime 10,000,000 and i 1 give 7,408,000,000. When it is not positive or
                // the user is not a TV VIP, the current time is used instead.
                val endTime = if (time > 0 && AccountHelper.isTvVip()) time else System.currentTimeMillis()
                XiaomiInstantHelper.reportPayVipSuccess(
                    activity,
                    orderNo,
                    selectedContent.price.toString(),
                    selectedContent.productId,
                    info?.vipType?.toString() ?: "",
                    endTime,
                    (info?.overdueTime ?: 0L) * 1000,
                    selectedContent.remark,
                    selectedContent.productName
                )
            }
            // Sign-in polling starts only when an auth code exists and the app account is still
            // logged out.
            if (!activity.qrAuthUrl?.authCode.isNullOrEmpty() && !BiliAccount.get(FoundationAlias.getFapp()).isLogin) {
                AccountHelper.startPollSignIn(
                    activity.baseContext,
                    activity.qrAuthUrl?.authCode ?: "",
                    "ott-vip.full-screen-vip.0.0.pv",
                    AccountHelper.mLoginExtend?.get("extend") ?: ""
                )
            }
        } catch (e: Exception) {
            // Any exception from reporting or polling is logged and swallowed, so this callback
            // does not throw.
            BLog.e(activity.logTag, "payCallback pay success exception:" + e + ", message:" + e.message)
        }
    }
}
