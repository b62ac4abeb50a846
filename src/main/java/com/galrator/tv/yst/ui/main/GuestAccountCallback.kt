/*
 * Handles the guest-account response. The guest id and access key are each copied into BiliConfig
 * only when they are non-empty and not "0". Both are saved to AccountHistory only when both are
 * valid. When home mode is on, account mode is then re-initialized whatever the ids were. Null
 * data skips all of this, and errors are only logged.
 */
package com.galrator.tv.yst.ui.main

import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.galrator.tv.yst.account.IAccountMode
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.ui.account.AccountHelper
import com.vallevan.lib.util.getTAG
import tv.danmaku.android.log.BLog

class GuestAccountCallback : BiliApiDataCallback<JSONObject>() {
    override fun onDataSuccess(data: JSONObject?) {
        data?.let {
            val guestId = it.getString("guest_id")
            val accessKey = it.getString("access_key")
            // An empty or "0" id is logged, and any touristId already in BiliConfig stays
            // unchanged.
            if (TextUtils.isEmpty(guestId) || guestId == "0") {
                BLog.e(getTAG(AccountHelper), "getGuestAccountService ERROR:guestId is null ,appContext:" + FoundationAlias.getFapp())
            } else {
                BiliConfig.touristId = guestId
            }
            if (TextUtils.isEmpty(accessKey) || accessKey == "0") {
                BLog.e(getTAG(AccountHelper), "getGuestAccountService ERROR:accessKey is null ,appContext:" + FoundationAlias.getFapp())
            } else {
                BiliConfig.touristAccessKey = accessKey

                // This runs only with a valid access key. When home mode is on, the first-show
                // flag is cleared in both branches, but only a logged-in account also gets
                // bindFamily. Example: first show, switch on, not logged in gives a cleared flag
                // and no binding.
                if (HomeModeStorage.getInstance().getIsFirstShow() &&
                    BiliConfig.homeModeSwitch &&
                    BiliAccount.get(FoundationAlias.getFapp()).isLogin
                ) {
                    HomeModeStorage.getInstance().changeIsFirstshow(FoundationAlias.getFapp())
                    AccountHelper.bindFamily(
                        FoundationAlias.getFapp()
                    )
                } else if (HomeModeStorage.getInstance().getIsFirstShow() &&
                    BiliConfig.homeModeSwitch &&
                    !BiliAccount.get(FoundationAlias.getFapp()).isLogin
                ) {
                    HomeModeStorage.getInstance().changeIsFirstshow(FoundationAlias.getFapp())
                }
            }

            BLog.i(getTAG(AccountHelper), "saveTouristId ${!TextUtils.isEmpty(guestId) && guestId != "0" && !TextUtils.isEmpty(accessKey) && accessKey != "0" }")
            // One bad value skips the save entirely, even if the other value was already set in
            // BiliConfig above.
            if (!TextUtils.isEmpty(guestId) && guestId != "0" && !TextUtils.isEmpty(accessKey) && accessKey != "0"){
                AccountHistory.get(FoundationAlias.getFapp()).saveTouristId(guestId, accessKey)
            }
            if (BiliConfig.homeModeSwitch) {
                IAccountMode.getInstance()?.initMode()
            }
        }
    }

    override fun onError(t: Throwable?) {
        BLog.e(getTAG(AccountHelper), "getGuestAccountService ERROR\uff0cThrowable:$t")
    }
}
