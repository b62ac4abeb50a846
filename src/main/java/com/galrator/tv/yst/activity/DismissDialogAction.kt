/*
 * Stateless dialog click action that only dismisses the dialog and ignores the clicked view.
 */
package com.galrator.tv.yst.activity

import android.view.View

import com.galrator.tv.yst.widget.TvDialog

internal object DismissDialogAction : Function2<TvDialog, View, Unit> {
    override fun invoke(dialog: TvDialog, view: View) {
        dialog.dismiss()
    }
}
