/*
 * Dialog button handler that dismisses the dialog, then has ActivityStackManager exit the app
 * using the application object from FoundationAlias.
 */
package com.galrator.tv.yst.ui.main.children

import android.view.View
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.tracer.ActivityStackManager
import com.galrator.tv.yst.widget.TvDialog

object ExitAppAction : Function2<TvDialog, View, Unit> {
    override fun invoke(dialog: TvDialog, v: View) {
        dialog.dismiss()
        ActivityStackManager.getInstance().AppExit(FoundationAlias.getFapp())
    }
}
