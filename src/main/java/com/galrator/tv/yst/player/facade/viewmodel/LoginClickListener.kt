/*
 * Handles the login button on a player pop-up. On click it builds spm and login extension
 * parameters and starts login from the activity with request code 1003. It then sends a click
 * report tagged with the button's bizType and trackId plus the spmid and fromSpmid given at
 * construction.
 */
package com.galrator.tv.yst.player.facade.viewmodel

import android.app.Activity
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.loginprompt.LoginButtonClickListener

internal class LoginClickListener(
    private val activity: Activity,
    private val spmid: String,
    private val fromSpmid: String,
) : LoginButtonClickListener {
    override fun onLoginClick(bizType: String, trackId: String) {
        val spmidValue = InfoEyesReportHelper.handleArgs3(
            hashMapOf(
                "from" to "in",
                "resource" to "play",
            ),
        )
        val params = AccountHelper.buildLoginExtend("ott-platform.play-control.play-control.0.click")
        AccountHelper.login(
            activity,
            1003,
            "ott-player.ott-play.0.0",
            spmidValue,
            params,
        )
        // Sent after login has been started, within the same click.
        NeuronReportHelper.reportClick(
            "ott-platform.pop-up-screen.full-screen-cashier.login.click",
            mapOf(
                "type" to bizType,
                "internal_track_id" to trackId,
                "spmid" to spmid,
                "from_spmid" to fromSpmid,
            ),
        )
    }
}
