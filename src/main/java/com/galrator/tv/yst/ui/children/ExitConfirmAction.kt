/*
 * Confirm handler for the exit dialog: dismisses it, then has ActivityStackManager exit the app
 * through FoundationAlias's application.
 */
package com.galrator.tv.yst.ui.children

import android.view.View
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.widget.TvDialog

internal object ExitConfirmAction : (TvDialog, View) -> Unit {
    override fun invoke(dialog: TvDialog, view: View) {
        dialog.dismiss()
        ActivityStackManager.getInstance().AppExit(FoundationAlias.getFapp())
    }
}
