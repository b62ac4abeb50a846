/*
 * Handles the back key on a dialog: on key release it dismisses the dialog and finishes the
 * activity with RESULT_OK.
 */
package com.galrator.tv.yst.activity.pay

import android.app.Activity
import com.galrator.tv.yst.widget.TvDialog

class BackKeyListener(private val dialog: TvDialog, private val activity: Activity) : TvDialog.OnBackListener {
    override fun onBackDown(): Boolean {
        // Consumes the press, so all the work waits for the release.
        return true
    }

    override fun onBackUp(): Boolean {
        dialog.dismiss()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
        return true
    }
}
