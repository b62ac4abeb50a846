/*
 * Receives payment results from VipPayChecker during polling. On success, if the activity has a
 * SKU list, it takes the first SKU whose type is "vip", estimates the membership expiry before
 * this purchase and reports the order, price, SKU and expiry times to XiaomiInstantHelper. Any
 * exception while building the report is logged and not rethrown. Failures are ignored.
 */
package com.galrator.tv.yst.ui.pay.payV2

import com.galrator.tv.yst.api.pay.SkuOjbect
import com.galrator.tv.yst.support.XiaomiInstantHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.TvVipInfo
import com.galrator.tv.yst.ui.vip.VipPayChecker

import tv.danmaku.android.log.BLog

class ResultCallback(private val payActivity: PayActivityV2): VipPayChecker.PayCallback {
    override fun onPaySuccess(vipInfo: TvVipInfo?, vipType: Int, orderNo: String) {
        try {
            if (payActivity.skuList != null) {
                // Null when no SKU has type "vip"; the report then sends empty strings for product
                // fields.
                val skuOjbect: SkuOjbect? = payActivity.skuList?.firstOrNull { it.type == "vip" }
                // Subtracts vipType months of 30 days in seconds, e.g. overdueTime 10,000,000 and
                // vipType 3 give 10,000,000 − 7,776,000 = 2,224,000, then ×1000 = 2,224,000,000
                // ms.
                var oldOverdueTime =
                    (vipInfo?.overdueTime ?: 0L) - vipType * 30 * 24 * 60 * 60
                // 按每月30天倒推购买前的到期时间（毫秒）
                oldOverdueTime = oldOverdueTime * 1000
                // Falls back to the current time when the estimate is not positive or the user is
                // not a TV VIP.
                if (oldOverdueTime <= 0 || !AccountHelper.isTvVip()) {
                    oldOverdueTime = System.currentTimeMillis()
                }
                XiaomiInstantHelper.reportPayVipSuccess(
                    payActivity,
                    orderNo,
                    "${payActivity.price}",
                    skuOjbect?.productId ?: "",
                    vipInfo?.vipType?.toString() ?: "",
                    oldOverdueTime,
                    (vipInfo?.overdueTime ?: 0L) * 1000,
                    skuOjbect?.remark ?: "",
                    skuOjbect?.productName ?: ""
                )
            }
        } catch (e: Exception) {
            // Logged so a reporting error does not propagate into the polling flow.
            BLog.e(payActivity.tag, "payCallback pay success exception:$e, message:${e.message}")
        }
    }

    /**
     * Failed results trigger no action here.
     */
    override fun onPayFail(code: Int) {
        //NOP
    }

}
