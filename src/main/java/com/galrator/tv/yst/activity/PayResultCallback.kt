/*
 * Payment-success callbacks for the full-screen VipActivity and the half-screen
 * VipHalfScreenActivityV2, handed to VipPaymentHelper. On success each reports the order and the
 * selected product through XiaomiInstantHelper with a start time in milliseconds. Each then starts
 * sign-in polling when a QR auth code exists and the account is not logged in. The half-screen
 * callback also handles order status by stopping the countdown, changing the prompt text and
 * possibly finishing the page.
 */
package com.galrator.tv.yst.activity

import app.core.StringRes3
import com.bilibili.base.MainThread
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.foundation.fapp
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.support.XiaomiInstantHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.widget.VipPaymentHelper
import com.vallevan.lib.util.res2String
import tv.danmaku.android.log.BLog

/**
 * 支付结果回调
 */
class PayResultCallback(
    private val activity: VipActivity,
) : VipPaymentHelper.PayCallback {
    /**
     * The arithmetic treats overdueTime as seconds and buyMonths as a count of 30-day periods.
     */
    override fun onPaySuccess(
        vipInfo: TvVipInfo?,
        buyMonths: Int,
        orderNo: String,
    ) {
        try {
            // The stay dialog is closed and the stay window requested before any reporting.
            activity.stayDialog?.dismiss()
            activity.requestStayWindow()
            // Reporting is skipped when no pay content is selected.
            activity.monthlyPayment.selectedPayContent?.let { content ->
                val expireTime = (vipInfo?.overdueTime ?: 0L) - buyMonths * 30 * 24 * 60 * 60
                // A non-positive result, or a user who is not a TV VIP according to AccountHelper,
                // falls back to the current time.
                val mills =
                    if (expireTime > 0 && AccountHelper.isTvVip()) {
                        expireTime * 1000
                    } else {
                        System.currentTimeMillis()
                    }
                XiaomiInstantHelper.reportPayVipSuccess(
                    activity,
                    orderNo,
                    content.price.toString(),
                    content.productId,
                    vipInfo?.vipType?.toString() ?: "",
                    mills,
                    (vipInfo?.overdueTime ?: 0L) * 1000,
                    content.remark,
                    content.productName,
                )
            }
            // 如果有扫码授权链接且用户未登录，开始轮询登录
            if (!(activity.qrAuthUrl?.authCode).isNullOrEmpty() &&
                !BiliAccount.get(FoundationAlias.getFapp()).isLogin()
            ) {
                // Empty strings are passed when the auth code or the extend entry is missing.
                AccountHelper.startPollSignIn(
                    activity.baseContext,
                    activity.qrAuthUrl?.authCode ?: "",
                    "ott-vip.full-screen-vip.0.0.pv",
                    AccountHelper.mLoginExtend?.get("extend") ?: "",
                )
            }
        } catch (e: Exception) {
            // Any exception is printed and swallowed, so the remaining steps in the try are
            // skipped.
            e.printStackTrace()
        }
    }
}

/**
 * The half-screen counterpart reports and polls sign-in in the same way but does not touch a stay
 * dialog, and it also handles order status.
 */
internal class HalfScreenPayResultCallback(private val activity: VipHalfScreenActivityV2) : VipPaymentHelper.PayCallback {
    override fun onPaySuccess(info: TvVipInfo?, type: Int, orderNo: String) {
        try {
            activity.selectedContent?.let { content ->
                val overdueTime = info?.overdueTime ?: 0L
                // Start of the purchased period: expiry minus `type` periods of 30 days
                val startTime = (overdueTime - type * 30 * 24 * 60 * 60) * 1000
                XiaomiInstantHelper.reportPayVipSuccess(
                    activity,
                    orderNo,
                    content.price.toString(),
                    content.productId,
                    info?.vipType?.toString() ?: "",
                    if (startTime > 0 && AccountHelper.isTvVip()) startTime else System.currentTimeMillis(),
                    (info?.overdueTime ?: 0L) * 1000,
                    content.remark,
                    content.productName,
                )
            }
            // The auth code is read once; a null or empty code, or a logged-in account, skips
            // sign-in polling.
            val authCode = activity.authUrl?.authCode
            if (authCode != null && !authCode.isEmpty() && !BiliAccount.get(fapp).isLogin()) {
                AccountHelper.startPollSignIn(
                    activity.baseContext,
                    authCode,
                    "ott-vip.full-screen-vip.0.0.pv",
                    AccountHelper.mLoginExtend?.get("extend") ?: ""
                )
            }
        } catch (e: Exception) {
            // Failures are logged under the page tag and not rethrown.
            BLog.e(activity.pageTag, "payCallback pay success exception:" + e + ", message:" + e.message)
        }
    }

    /**
     * Status 1 stops auto-scroll and the countdown and swaps the prompt text; the finish check
     * runs for any status.
     */
    override fun onOrderStatus(status: Int) {
        val userKey = activity.vipGuideText
        // Nothing happens when there is no guide text and the guide duration is not positive.
        if (! (userKey.isNullOrEmpty() && activity.vipGuideDuration <= 0)) {
            if (status == 1) {
                activity.autoScroll = false
                if (activity.countdownTimer != null) {
                    activity.countdownTimer?.cancel()
                    activity.countdownTimer = null
                }
                // The text is set on the main thread. The ad prompt takes priority, and the
                // next-page prompt is used only when secondPage is set.
                MainThread.runOnMainThread {
                    val actionText =
                        if (activity.isAdShown) "按【返回】继续播放此视频" else if (activity.secondPage.isNullOrEmpty()) res2String(
                            StringRes3.vip_count_end_prompt
                        ) else res2String(
                            StringRes3.vip_count_end_next_prompt
                        )
                    activity.ogvPaySubText?.text = actionText
                }
            }
            // After status 1 autoScroll is false, so the page closes only on other statuses, when
            // there is no timer and auto-scroll is still on.
            if (activity.countdownTimer == null && activity.autoScroll) activity.finish()
        }
    }
}
