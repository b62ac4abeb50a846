package com.galrator.tv.yst.projection

/**
 * 投屏 VIP 收银台 host 契约：读取投屏购买运行期状态、处理半屏打开/失败回调。
 */
interface ProjectionVipHalfScreenHost {
    /**
     * Returned by onProjectionVipHalfScreenOpening, so a caller can tell a new open apart from one
     * already open or one that cannot happen.
     */
    enum class OpeningResult { OPENED, ALREADY_OPEN, UNAVAILABLE }

    /** 当前是否处于投屏 VIP 购买会话中。 */
    fun isProjectionVipPurchaseSessionActive(): Boolean

    /** 投屏购买尝试序号。 */
    fun projectionVipPurchaseAttempt(): Long

    /** 半屏收银台即将打开。 */
    fun onProjectionVipHalfScreenOpening(paymentAttempt: Int?): OpeningResult

    /** 半屏收银台打开失败。 */
    fun onProjectionVipHalfScreenOpenFailed(requestId: Long): Boolean

    /** 当前是否抑制投屏购买引导。 */
    fun isProjectionPurchaseGuideSuppressed(): Boolean

    /** 画质被手动切换。 */
    fun onProjectionManualQualityChange()
}
