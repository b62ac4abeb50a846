package com.galrator.tv.yst.projection

/**
 * 投屏 VIP 收银台：结束投屏购买会话的窄接口。
 */
interface ProjectionVipHalfScreenCashier {
    /**
     * 结束 [attemptId] 对应的投屏 VIP 购买。
     */
    fun finishProjectionPurchase(attemptId: Long): Boolean
}
