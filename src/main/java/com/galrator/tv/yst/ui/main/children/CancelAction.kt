/*
 * Dialog button handler that only dismisses the dialog it receives, with no other effect.
 */
package com.galrator.tv.yst.ui.main.children

import android.view.View
import com.galrator.tv.yst.widget.TvDialog

object CancelAction : Function2<TvDialog, View, Unit> {
    override fun invoke(dialog: TvDialog, v: View) {
        dialog.dismiss()
    }
}
