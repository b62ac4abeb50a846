/*
 * Back button of the network dialog: dismisses it, clears the adapter's reference so showDialog
 * builds anew, and finishes the activity.
 */
package com.galrator.tv.yst.player.feature.exit

import android.app.Activity
import android.view.View
import com.galrator.tv.yst.widget.TvDialog

internal class NetworkBackDialogAction(
    private val activity: Activity,
    private val adapter: ExitAdapter
) : Function2<TvDialog, View, Unit> {
    override fun invoke(dialog: TvDialog, view: View) {
        dialog.dismiss()
        adapter.networkDialog = null
        activity.finish()
    }
}
