package com.galrator.tv.yst.api.interactiondb

/**
 * 充电引导类型。
 */
object ChargingGuideMode {
    /** 1 = 试看 */
    const val TRIAL = 1

    /** 2 = 付费墙 */
    const val PAYWALL = 2

    /** 3 = 福利提示 */
    const val BENEFIT_HINT = 3

    /** 4 = 不可用 */
    const val UNAVAILABLE = 4

    /** 0 = 未知 */
    const val UNKNOWN = 0
}
