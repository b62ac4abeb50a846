/*
 * Handles the TV dialog's back key: the press is consumed, and on release the dialog closes and
 * the activity finishes with RESULT_OK.
 */
package com.galrator.tv.yst.activity

import android.app.Activity

import com.galrator.tv.yst.widget.TvDialog

class BackPressDismissListener(
    private val dialog: TvDialog,
    private val activity: Activity,
) : TvDialog.OnBackListener {
    override fun onBackDown(): Boolean = true

    override fun onBackUp(): Boolean {
        dialog.dismiss()
        activity.setResult(Activity.RESULT_OK)
        activity.finish()
        return true
    }
}
