/*
 * Serves as a reusable dialog button handler that only dismisses the dialog and ignores the
 * clicked view.
 */
package com.galrator.tv.yst.ui.settingsecondary.lab.dynamic

import android.view.View
import com.galrator.tv.yst.widget.TvDialog

internal object DismissDialogAction : (TvDialog, View) -> Unit {
    override fun invoke(dialog: TvDialog, view: View) {
        dialog.dismiss()
    }
}
