package com.galrator.tv.yst.activity

import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.support.XiaomiInstantHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.widget.VipPaymentHelper

/**
 * 支付结果回调
 */
class PayResultCallback(
    private val activity: VipActivity,
) : VipPaymentHelper.PayCallback {
    override fun onPaySuccess(
        vipInfo: TvVipInfo?,
        buyMonths: Int,
        orderNo: String,
    ) {
        // Any exception from reporting or login polling is printed and swallowed, so this callback
        // never throws back to the payment helper.
        try {
            activity.stayDialog?.dismiss()
            VipActivity.requestStayWindowFor(activity)
            activity.monthlyWidget.selectedPayContent?.let { content ->
                val expireTime = (vipInfo?.overdueTime ?: 0L) - buyMonths * 30 * 24 * 60 * 60
                val mills =
                    if (expireTime > 0 && AccountHelper.isTvVip()) {
                        // Seconds are converted to milliseconds, matching the overdue time passed
                        // two arguments later.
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
                AccountHelper.startPollSignIn(
                    activity.baseContext,
                    activity.qrAuthUrl?.authCode ?: "",
                    "ott-vip.full-screen-vip.0.0.pv",
                    AccountHelper.getMLoginExtend()?.get("extend") ?: "",
                )
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
