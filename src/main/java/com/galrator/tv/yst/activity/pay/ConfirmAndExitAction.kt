/*
 * Dialog button action that dismisses the dialog and finishes the activity with RESULT_OK; the
 * clicked view is not used.
 */
package com.galrator.tv.yst.activity.pay

import android.app.Activity
import android.view.View
import com.galrator.tv.yst.widget.TvDialog

internal class ConfirmAndExitAction(private val activity: Activity) : (TvDialog, View) -> Unit{
    override fun invoke(dialog: TvDialog, view: View) {
        dialog.dismiss()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
    }
}
