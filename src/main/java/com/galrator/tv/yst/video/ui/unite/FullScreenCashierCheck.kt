package com.galrator.tv.yst.video.ui.unite

import com.galrator.tv.yst.api.main.CashierDesk

/**
 * A null desk or a missing fullScreen value also ends up in the full-screen cashier.
 */
internal class FullScreenCashierCheck(
    private val data: CashierDesk?,
    private val widget: DynamicTopGroupWidget
) : () -> Unit {
    override fun invoke() {
        // A desk that is not full screen is shown in place; anything else opens the full-screen cashier
        if (data?.fullScreen == "0") {
            DynamicTopGroupWidget.showCashierDesk(widget, data)
        } else {
            DynamicTopGroupWidget.openFullScreenCashier(widget)
        }
    }
}
