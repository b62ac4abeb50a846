/*
 * Passes each CashierDesk it is invoked with, null included, together with its stored view, to
 * widget.openCashier.
 */
package com.galrator.tv.yst.video.widget.function

import android.view.View
import com.galrator.tv.yst.api.main.CashierDesk

internal class CashierDeskViewRefresher(private val widget: ResidentPurchaseGuideWidget, private val view: View?): (CashierDesk?) -> Unit{
    override fun invoke(desk: CashierDesk?) {
        widget.openCashier(view, desk)
    }
}
