/*
 * Handles the guest account response. It stores the returned guest id and access key in BiliConfig
 * and saves the pair to account history when both are usable. It then continues into
 * AccountHelper.bindFamilyInner with the flags given at construction. Errors are only logged.
 */
package com.galrator.tv.yst.ui.account

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSONObject
import com.bilibili.api.BiliConfig
import com.bilibili.lib.account.AccountHistory
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.vallevan.lib.BindFamily
import tv.danmaku.android.log.BLog

class GuestAccountCallback(
    private val context: Context,
    private val showSuccessToast: Boolean,
    private val fromActivity: Boolean,
    private val backToHome: Boolean,
    private val family: BindFamily?,
    private val finishOnSuccess: Boolean
) : BiliApiDataCallback<JSONObject>() {
    override fun onDataSuccess(data: JSONObject?) {
        // A null body returns here, so bindFamilyInner is not reached.
        if (data == null) return
        val guestId = data.getString("guest_id")
        println("重试获取 guest_id：$guestId")
        // An empty value or the string "0" counts as missing and is logged instead of stored; each
        // value is checked on its own.
        if (!TextUtils.isEmpty(guestId) && guestId != "0") {
            BiliConfig.touristId = guestId
        } else {
            BLog.e("AccountHelper", "getGuestAccountService ERROR:guestId is null ,appContext:${FoundationAlias.getFapp()}")
        }
        val accessKey = data.getString("access_key")
        if (!TextUtils.isEmpty(accessKey) && accessKey != "0") {
            BiliConfig.touristAccessKey = accessKey
        } else {
            BLog.e("AccountHelper", "getGuestAccountService ERROR:accessKey is null ,appContext:${FoundationAlias.getFapp()}")
        }
        // The pair is saved to history only when both values passed those same checks.
        if (!TextUtils.isEmpty(guestId) && guestId != "0" && !TextUtils.isEmpty(accessKey) && accessKey != "0") {
            AccountHistory.get(FoundationAlias.getFapp()).saveTouristId(guestId, accessKey)
        }
        AccountHelper.bindFamilyInner(context, showSuccessToast, fromActivity, backToHome, family, finishOnSuccess)
    }

    override fun onError(e: Throwable?) {
        BLog.e("AccountHelper", "getGuestAccountService ERROR，Throwable:$e")
    }
}
