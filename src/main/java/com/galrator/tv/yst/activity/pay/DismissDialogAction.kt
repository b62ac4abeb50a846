package com.galrator.tv.yst.activity.pay

import android.view.View
import com.galrator.tv.yst.widget.TvDialog

/**
 * Stateless dialog button action that only dismisses the dialog and leaves the activity running.
 */
internal object DismissDialogAction : (TvDialog, View) -> Unit {
    override fun invoke(dialog: TvDialog, view: View) {
        dialog.dismiss()
    }
}
