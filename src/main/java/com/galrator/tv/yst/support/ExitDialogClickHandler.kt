/*
 * Acts as a click callback for a TvDialog that always dismisses the dialog first, then may leave
 * the activity.
 */
package com.galrator.tv.yst.support

import android.app.Activity
import android.view.View
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.widget.TvDialog
import com.vallevan.lib.route.schemeUri

class ExitDialogClickHandler(
    private val needJumpHome: Boolean,
    private val activity: Activity,
    private val needFinish: Boolean
) : (TvDialog, View) -> Unit {
    override fun invoke(dialog: TvDialog, view: View) {
        dialog.dismiss()
        // needJumpHome takes precedence over needFinish; with both false, only the dismiss
        // happens.
        if (needJumpHome) {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/yst/main")).build(),
                activity
            )
            activity.finish()
        } else if (needFinish) {
            // A missing intent or an absent skip_home extra both fall through to the plain finish.
            if (activity.intent?.getBooleanExtra("skip_home", false) == true) {
                TvUtils.finishToMain(activity)
            } else {
                activity.finish()
            }
        }
    }
}
