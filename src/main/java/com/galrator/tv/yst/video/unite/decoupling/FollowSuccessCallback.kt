/*
 * Handles a successful follow response. It marks the card's uploader as followed, refreshes the
 * follow item in the owner's menu adapter and shows a success toast. For a guest, it then reads an
 * optional guest_window from the response data and gathers spmid values. It builds a login prompt
 * whose login button goes to LoginClickHandler, stores the prompt on the owner and shows it.
 */
package com.galrator.tv.yst.video.unite.decoupling

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.alibaba.fastjson.JSONObject
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.vip.VipWindow
import com.galrator.tv.yst.player.datasource.CommonPlayerDataSource
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.video.unite.PlayerUniteWidgetProxy
import com.galrator.tv.yst.ui.account.loginprompt.LoginPromptDialogService
import com.galrator.tv.yst.video.jump.PlayRouteHelper

class FollowSuccessCallback(
    private val videoDetail: AutoPlayCard,
    private val owner: PlayerUniteWidgetProxy<*>,
    private val activity: Activity
) : (GeneralResponse<Any>?) -> Unit {
    override fun invoke(response: GeneralResponse<Any>?) {
        // A card with no uploader skips this flag change, but the menu refresh and toast still
        // run.
        videoDetail.uploader?.hasFollow = true
        owner.controlWidget.mUniteMenuAdapter?.refreshUpFollowItem()
        TvToastHelper.showToastShort(
            FoundationAlias.getFapp(), "已添加开播提醒～下次开播提醒你～"
        )
        // Any exception in the prompt path is swallowed, so the flag update and toast above stand
        // even if no dialog can be built.
        try {
            // Logged-in users stop here, after the toast.
            if (BiliAccount.get(activity).isLogin) return
            // Guests get a login prompt when the response carries a guest window
            val jsonData = response?.data as? JSONObject ?: return
            val vipWindow = jsonData.getObject("guest_window", VipWindow::class.java) ?: return
            val playerContainer = owner.getPlayerContainer()
            val dataSourceInterface =
                playerContainer?.videoPlayDirectorService?.playerDataSource as? CommonPlayerDataSource
            val reportData = dataSourceInterface?.reportData
            val spmid = reportData?.spmid ?: ""
            // The route helper's value is used first, then the data source's fromSpmid, then an
            // empty string.
            val fromSpmid = PlayRouteHelper.getReportFromSpmid() ?: reportData?.fromSpmid ?: ""
            val loginPromptDialog = LoginPromptDialogService.get()
                ?.apply { newInstance(vipWindow, spmid, fromSpmid, LoginClickHandler(activity, spmid, fromSpmid)) }
            owner.loginPromptDialog = loginPromptDialog
            // An activity that is not a FragmentActivity passes a null fragment manager.
            owner.loginPromptDialog?.show(activity.let { if (it is FragmentActivity) it.supportFragmentManager else null })
        } catch (e: Exception) {
        }
    }
}
