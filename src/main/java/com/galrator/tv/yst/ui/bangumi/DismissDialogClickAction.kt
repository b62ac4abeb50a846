/*
 * Click handler that dismisses the TvDialog, then reports a "tv_detail_click" event with the value
 * "14".
 */
package com.galrator.tv.yst.ui.bangumi

import android.view.View
import com.galrator.tv.yst.report.ReportHelper
import com.galrator.tv.yst.widget.TvDialog

object DismissDialogClickAction : Function2<TvDialog, View, Unit> {

    override fun invoke(dialog: TvDialog, view: View) {
        dialog.dismiss()
        ReportHelper.reportEvent("tv_detail_click", "14")
    }
}
