/*
 * Forwards a possibly null CashierDesk, together with the captured view, to the widget's
 * launchCashier when invoked as a callback.
 */
package com.galrator.tv.yst.video.ui.widgets

import android.view.View
import com.galrator.tv.yst.api.main.CashierDesk

internal class CashierDeskCallback(
    private val widget: PreviewTipWidget,
    private val view: View
) : Function1<CashierDesk?, Unit> {
    override fun invoke(desk: CashierDesk?) {
        widget.launchCashier(view, desk)
    }
}
