/*
 * Exit dialog action: it clears autoRefresh, closes the dialog, and ends act with RESULT_CANCELED.
 */
package com.galrator.tv.yst.ui.pay

import android.app.Activity
import android.view.View
import com.galrator.tv.yst.widget.TvDialog

internal class PayExitDialogAction(
    private val activity: PayActivity,
    private val act: Activity,
) : Function2<TvDialog, View, Unit> {
    override fun invoke(dialog: TvDialog, view: View) {
        // This step is skipped when payViewModel is null.
        activity.payViewModel?.autoRefresh = false
        dialog.dismiss()
        act.setResult(Activity.RESULT_CANCELED)
        // Only act is finished; activity supplies the view model.
        act.finish()
    }
}
