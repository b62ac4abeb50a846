/*
 * Passes a possibly null cashier desk to the widget's applyCashierDesk, for use as a function
 * value.
 */
package com.galrator.tv.yst.video.ui.unite

import com.galrator.tv.yst.api.main.CashierDesk

internal class CashierDeskListener(
    private val widget: TopGroupWidgetV2
) : (CashierDesk?) -> Unit {
    override fun invoke(desk: CashierDesk?) {
        widget.applyCashierDesk(desk)
    }
}
