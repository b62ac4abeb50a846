/*
 * Dialog click action that dismisses the dialog first, then calls the pay activity's
 * onDialogDismissed; the clicked view is ignored.
 */
package com.galrator.tv.yst.activity

import android.view.View

import com.galrator.tv.yst.widget.TvDialog

internal class DismissAndCallbackAction(private val activity: PayActivityV2) :
    Function2<TvDialog, View, Unit> {
    override fun invoke(dialog: TvDialog, view: View) {
        dialog.dismiss()
        activity.onDialogDismissed()
    }
}
