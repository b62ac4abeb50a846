/*
 * Names the integer order status codes and adds extension properties on nullable Int that sort a
 * code as pending, delivered or a terminal failure.
 */
package com.galrator.tv.yst.api.charge

object ChargeOrderStatus {
    const val PENDING_PAY = 1
    const val PENDING_DELIVER = 2
    const val PAY_FAILED = 3
    const val PAID_DELIVERING = 4
    const val DELIVERED = 5
    const val DELIVER_FAILED_REFUNDING = 6
    const val DELIVER_FAILED_NO_REFUND = 7
    const val REFUNDING = 8
    const val REFUND_SUCCESS = 9
    const val REFUND_FAILED = 10
    const val CLOSED = 11
    const val PAY_FAILED_AUDITING = 12
    const val PAID_PENDING_REFUND = 13
    const val PAID_REFUND_PROCESSING = 14
    const val PAID_REFUND_SUCCESS = 15
    const val DELIVERED_REFUND_SUCCESS = 16
    const val PAY_TIMEOUT = 17
    const val PAY_CANCELED = 18
    const val PAY_ERROR_PENDING_REFUND = 19

    /**
     * The literals 1, 2 and 4 match PENDING_PAY, PENDING_DELIVER and PAID_DELIVERING, and null
     * gives false.
     */
    val Int?.isPending: Boolean
        get() = when (this) {
            1, 2, 4 -> true
            else -> false
        }

    /**
     * This covers every listed code except 1, 2, 4 and 5, so a delivered order is neither pending
     * nor failed, and null or an unlisted code such as 20 is none of the three.
     */
    val Int?.isTerminalFailure: Boolean
        get() = when (this) {
            3, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19 -> true
            else -> false
        }

    /**
     * Null gives false here.
     */
    val Int?.isDelivered: Boolean
        get() = this == DELIVERED
}
