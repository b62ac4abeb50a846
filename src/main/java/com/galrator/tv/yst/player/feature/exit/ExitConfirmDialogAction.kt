/*
 * Confirm-exit button handler: clearing pausedByUs before dismissing keeps the dismiss listener
 * from resuming playback, then the activity is finished.
 */
package com.galrator.tv.yst.player.feature.exit

import android.app.Activity
import android.view.View
import com.galrator.tv.yst.widget.TvDialog

internal class ExitConfirmDialogAction(
    private val activity: Activity,
    private val adapter: ExitAdapter
) : Function2<TvDialog, View, Unit> {
    override fun invoke(dialog: TvDialog, view: View) {
        adapter.pausedByUs = false
        adapter.exitDialog = null
        dialog.dismiss()
        activity.finish()
    }
}
