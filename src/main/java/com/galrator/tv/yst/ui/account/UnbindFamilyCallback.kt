/*
 * Handles a JSONObject API response and ignores the payload itself. On success it stores account
 * mode 3 for the app and then logs out through the given UnBindFamily, if one is present. On
 * failure it logs the error, refreshes VIP info and shows a logout-failed toast.
 */
package com.galrator.tv.yst.ui.account

import app.core.StringRes2
import com.alibaba.fastjson.JSONObject
import com.bilibili.droid.ToastHelper
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.vallevan.lib.UnBindFamily
import tv.danmaku.android.log.BLog

class UnbindFamilyCallback(private val family: UnBindFamily?) : BiliApiDataCallback<JSONObject>() {
    override fun onDataSuccess(data: JSONObject?) {
        BLog.e("AccountHelper", "unBindFamilyMode success")
        HomeModeStorage.getInstance().setCurrentAccountMode(FoundationAlias.getFapp(), 3)
        family?.logout()
    }

    override fun onError(e: Throwable?) {
        BLog.e("AccountHelper", "unBindFamilyMode ERROR: Throwable:$e")
        AccountHelper.refreshVipInfo()
        // The toast is posted through HandlerThreads instead of being shown directly inside
        // onError.
        HandlerThreads.post(0) {
            showLogoutFailedToast()
        }
    }

    private fun showLogoutFailedToast() {
        ToastHelper.showToastShort(FoundationAlias.getFapp(), FoundationAlias.getFapp().resources.getString(StringRes2.logout_failed))
    }
}
