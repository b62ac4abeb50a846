package com.galrator.tv.yst.api.interactiondb

/**
 * ChargingGuide.click_action / trial_end_action 的取值约定。
 */
object ChargingGuideAction {
    /** 未配置 */
    const val UNKNOWN = 0

    /** 登录 */
    const val LOGIN = 1

    /** 拉收银台 */
    const val CASHIER = 2
}
