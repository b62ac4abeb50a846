package com.galrator.tv.yst.activity.charge

/**
 * 收银台的一次性事件：关闭收银台、提示。
 */
sealed class CashierEvent {
    object Finish : CashierEvent()

    data class Toast(val message: String, val isLong: Boolean = false) : CashierEvent()
}
