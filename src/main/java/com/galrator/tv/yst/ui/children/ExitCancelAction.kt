/*
 * Cancel handler for the exit dialog: only dismisses the dialog.
 */
package com.galrator.tv.yst.ui.children

import android.view.View
import com.galrator.tv.yst.widget.TvDialog

internal object ExitCancelAction : (TvDialog, View) -> Unit {
    override fun invoke(dialog: TvDialog, view: View) {
        dialog.dismiss()
    }
}
