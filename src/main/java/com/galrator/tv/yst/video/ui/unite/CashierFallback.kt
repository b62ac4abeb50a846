/*
 * A no-argument callback that opens the widget's full-screen cashier when invoked.
 */
package com.galrator.tv.yst.video.ui.unite

internal class CashierFallback(private val widget: DynamicTopGroupWidget) : () -> Unit {
    override fun invoke() {
        DynamicTopGroupWidget.openFullScreenCashier(widget)
    }
}
