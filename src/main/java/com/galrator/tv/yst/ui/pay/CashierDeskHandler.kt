/*
 * Function object for CashierDeskCallback. It passes each result, together with its PayActivity,
 * to PayActivity.handleCashierDesk.
 */
package com.galrator.tv.yst.ui.pay

import com.galrator.tv.yst.api.main.CashierDesk

internal class CashierDeskHandler(private val activity: PayActivity) : Function1<CashierDesk?, Unit> {
    override fun invoke(desk: CashierDesk?) {
        PayActivity.handleCashierDesk(activity, desk)
    }
}
