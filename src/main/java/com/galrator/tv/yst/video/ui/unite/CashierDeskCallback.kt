/*
 * Forwards a possibly null cashier desk to the widget's updateCashierDesk, as a function value.
 */
package com.galrator.tv.yst.video.ui.unite

import com.galrator.tv.yst.api.main.CashierDesk

internal class CashierDeskCallback(
    private val widget: TopGroupWidgetV2
) : (CashierDesk?) -> Unit {
    override fun invoke(desk: CashierDesk?) {
        widget.updateCashierDesk(desk)
    }
}
