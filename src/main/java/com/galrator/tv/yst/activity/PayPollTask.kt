/*
 * A Runnable that runs on PayPollHandler and checks the pending orders every 2.5 s through
 * VipPaymentHelper.orderCheckLoop. It passes along the activity's selection, preview and tracking
 * state, with scene 3 for the sell stay scene and 4 otherwise.
 */
package com.galrator.tv.yst.activity

import com.bilibili.lib.account.BiliAccount
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.widget.VipPaymentHelper

/**
 * 支付轮询任务
 */
class PayPollTask(
    private val handler: PayPollHandler,
    private val account: BiliAccount,
    private val activity: VipActivity,
) : Runnable {
    /**
     * The task stops when orderCheckLoop returns false or when the activity's stay flag is set,
     * the activity is finishing or it is destroyed. With no orders or no access key it skips the
     * check but keeps rescheduling itself.
     */
    override fun run() {
        // 如果有订单需要轮询
        if (handler.pendingOrders.isNotEmpty()) {
            val ak = account.getAccessKey()
            if (ak != null) {
                // 调用轮询方法
                val needContinue = VipPaymentHelper.orderCheckLoop(
                    handler.orderKeys,
                    handler.pendingOrders,
                    ak,
                    activity,
                    handler.payCallback,
                    activity.getSelectedIndex(),
                    activity.getPreviewVideoIndex(),
                    activity.isPreviewing(),
                    if (activity.stayScene == "sell") 3 else 4,
                    activity.getSpmIdFrom(),
                    activity.source ?: "",
                    activity.fromSpmid ?: "",
                    activity.spmid ?: "",
                    ottTrackIdCashier = activity.cashierTrackId,
                    isPreview = activity.previewFlag,
                )
                // 如果不需要继续轮询，直接返回
                if (!needContinue) return
            }
        }
        // 如果Activity已销毁或结束，不再继续轮询
        if (activity.getStayFlag().flag || activity.isFinishing || TvUtils.isActivityDestroy(activity)) {
            // This exit comes before the repost, so polling ends for good.
            return
        }
        // 2.5秒后再次执行
        handler.postDelayed(this, 2500)
    }
}
