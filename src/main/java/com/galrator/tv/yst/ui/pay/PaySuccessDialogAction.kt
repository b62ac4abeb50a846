/*
 * Success dialog action: it clears autoRefresh, closes the dialog, and finishes act with
 * RESULT_OK.
 */
package com.galrator.tv.yst.ui.pay

import android.app.Activity
import android.view.View
import com.galrator.tv.yst.widget.TvDialog

internal class PaySuccessDialogAction(
    private val activity: PayActivity,
    private val act: Activity,
) : Function2<TvDialog, View, Unit> {
    override fun invoke(dialog: TvDialog, view: View) {
        // This step is skipped when payViewModel is null.
        activity.payViewModel?.autoRefresh = false
        dialog.dismiss()
        // RESULT_OK is the only difference from the cancel and exit actions.
        act.setResult(Activity.RESULT_OK)
        act.finish()
    }
}
