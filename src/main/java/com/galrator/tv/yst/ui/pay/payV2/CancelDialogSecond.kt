/*
 * Dialog click handler that deactivates the view model's order state, closes the dialog, then
 * finishes the activity with result code 0 (RESULT_CANCELED).
 */
package com.galrator.tv.yst.ui.pay.payV2

import android.app.Activity
import android.view.View

import com.galrator.tv.yst.widget.TvDialog

internal class CancelDialogSecond(
    private val payActivity: PayActivityV2,
    private val act: Activity
) : (TvDialog, View) -> Unit {
    override fun invoke (
        dialog: TvDialog,
        view: View
    ) {
        // The ?. chain skips deactivation if the view model or order state is null.
        payActivity.viewModel?.orderState?.setActive(false)
        dialog.dismiss()
        act.setResult(0)
        act.finish()
    }
}
