/*
 * Dialog click action that dismisses the dialog, sets result -1 (Activity.RESULT_OK), then
 * finishes the activity, in that order.
 */
package com.galrator.tv.yst.activity

import android.app.Activity
import android.view.View

import com.galrator.tv.yst.widget.TvDialog

internal class DismissAndFinishAction(private val activity: Activity) : Function2<TvDialog, View, Unit> {
    override fun invoke(dialog: TvDialog, view: View) {
        dialog.dismiss()
        activity.setResult(-1)
        activity.finish()
    }
}
