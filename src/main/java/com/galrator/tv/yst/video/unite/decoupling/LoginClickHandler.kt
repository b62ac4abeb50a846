/*
 * Handles the login button of the login prompt. It starts login with request code 1003. It passes
 * tracking arguments built from a fixed from/resource map and an extension built by AccountHelper.
 * It then reports a click event with the biz type and track id from the prompt and the spmid pair
 * given at construction.
 */
package com.galrator.tv.yst.video.unite.decoupling

import android.app.Activity
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import com.galrator.tv.yst.ui.account.loginprompt.LoginButtonClickListener

class LoginClickHandler(
    private val activity: Activity,
    private val spmid: String,
    private val fromSpmid: String
) : LoginButtonClickListener {
    override fun onLoginClick(bizType: String, trackId: String) {
        val map = hashMapOf("from" to "in", "resource" to "play")
        val utmMap = InfoEyesReportHelper.handleArgs3(map)
        val toActivity = AccountHelper.buildLoginExtend("ott-platform.play-control.play-control.0.click")
        AccountHelper.login(activity, 1003, "ott-player.ott-play.0.0", utmMap, toActivity)
        NeuronReportHelper.reportClick(
            "ott-platform.pop-up-screen.full-screen-cashier.login.click", mapOf(
                "type" to bizType, "internal_track_id" to trackId,
                "spmid" to spmid, "from_spmid" to fromSpmid
            )
        )
    }
}
