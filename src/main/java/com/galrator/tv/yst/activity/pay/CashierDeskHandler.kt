/*
 * Function object that forwards a possibly null cashier desk to the given PayActivity's
 * onCashierDeskLoaded.
 */
package com.galrator.tv.yst.activity.pay

import com.galrator.tv.yst.api.main.CashierDesk

internal class CashierDeskHandler(private val activity: PayActivity) : (CashierDesk?) -> Unit {
    override fun invoke(desk: CashierDesk?) {
        activity.onCashierDeskLoaded(desk)
    }
}
