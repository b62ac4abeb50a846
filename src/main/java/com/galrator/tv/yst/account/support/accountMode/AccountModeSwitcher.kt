/*
 * Decides, from a family-mode query, whether to open the teenager half-screen route or switch the
 * account to mode 5 on its own. checkAccountMode is the public entry: it enqueues queryFamilyMode,
 * reads "model" and "mid_model", saves mid_model, then branches. The automatic path sends
 * commonSwitchMode and writes mode 5 locally only after that request succeeds. Both requests send
 * the account access key, or an empty string when absent, plus the tourist access key.
 */
package com.galrator.tv.yst.account.support.accountMode

import app.core.StringRes2
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.droid.ToastHelper
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.account.IAccountMode
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.NeuronReportHelper
import com.vallevan.lib.route.schemeUri
import tv.danmaku.android.log.BLog

/**
 * 根据接口返回的 model/mid_model 打开青少年模式半屏页或自动切换青少年模式。
 */
class AccountModeSwitcher {

    private val tag = "AccountModeSwitcher"

    /**
     * 打开青少年模式选择页（半屏）并上报点击。
     */
    private fun openTeenagerHalfScreen() {
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/teenager_half_screen")).extras {}.build(),
            FoundationAlias.getFapp(),
        )
        // Reported on every call, with family_type read from storage at that moment and an empty
        // tourist id when none is set.
        val pvMap = HashMap<String, String>()
        pvMap["family_type"] = HomeModeStorage.getInstance().currentAccountMode.toString()
        pvMap["device_tourist_id"] = BiliConfig.touristId ?: ""
        pvMap["option"] = "27"
        NeuronReportHelper.reportClick(
            "ott-platform.ott-me.me-all.all.click",
            pvMap,
        )
    }

    /**
     * 自动切青少年模式并更新本地存储。
     */
    private fun switchToTeenagerMode(callback: IAccountMode.ModeSwitchCallback) {
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .commonSwitchMode(BiliAccount.get(FoundationAlias.getFapp()).accessKey ?: "", BiliConfig.touristAccessKey, "5")
            .enqueue(object : BiliApiDataCallback<JSONObject>() {
                override fun onDataSuccess(data: JSONObject?) {
                    // Storage changes only after the server accepts the switch, so a failed
                    // request leaves the stored mode as it was.
                    HomeModeStorage.getInstance().setCurrentAccountMode(FoundationAlias.getFapp(), 5)
                    callback.changeToTeenagerMode()
                }

                // On failure the caller's callback is never invoked; the user gets a toast and the
                // account is moved to person mode instead.
                override fun onError(t: Throwable?) {
                    BLog.e(tag, "getCurrentHomeMode ERROR: Throwable:$t")
                    ToastHelper.showToastShort(FoundationAlias.getFapp(), FoundationAlias.getFapp().getResources().getString(StringRes2.teenager_change_mode_error))
                    BiliAccount.get(FoundationAlias.getFapp()).changeToPersonMode()
                }
            })
    }

    /**
     * 查询当前账号模式，据结果打开青少年模式半屏选择页或自动切换青少年模式；
     * 请求失败时打开半屏选择页。
     */
    fun checkAccountMode(callback: IAccountMode.ModeSwitchCallback) {
        ServiceGenerator.createService(BiliApiApiService::class.java)
            .queryFamilyMode(BiliAccount.get(FoundationAlias.getFapp()).accessKey ?: "", BiliConfig.touristAccessKey)
            .enqueue(object : BiliApiDataCallback<JSONObject>() {
                override fun onDataSuccess(data: JSONObject?) {
                    if (data != null) {
                        // getInteger yields null for a missing key, so both values are nullable
                        // and each check below tests for null first.
                        val mode: Int? = data.getInteger("model")
                        var midModel: Int? = data.getInteger("mid_model")
                        // When the device's mode is already 5, mid_model is dropped here, so it is
                        // neither saved nor able to trigger the automatic switch below.
                        if( (mode != null && mode == 5) ){
                            midModel = null
                        }

                        if (midModel != null) {
                            HomeModeStorage.getInstance().saveCurrentAccountMidMode(midModel)
                        }
                        // Worked cases: model 3 with mid_model 5 switches automatically; model 5
                        // with mid_model 5 opens the half screen because mid_model was cleared;
                        // model 3 with mid_model 2 or missing also opens it.
                        if (midModel != null && midModel == 5) {
                                switchToTeenagerMode(callback)
                        } else {
                            openTeenagerHalfScreen()
                        }
                    }
                }

                // A failed query lets the user choose on the half screen and stores nothing.
                override fun onError(t: Throwable?) {
                    openTeenagerHalfScreen()
                }
            })
    }

}
