/*
 * Callback pair for receiving an order's status result or cancelling the check.
 */
package com.galrator.tv.yst.widget

interface IOrderCheck {
    fun receiveOrderCheck(orderId: String?, tradeNo: String?, status: Int)
    fun cancelOrderCheck()

}
