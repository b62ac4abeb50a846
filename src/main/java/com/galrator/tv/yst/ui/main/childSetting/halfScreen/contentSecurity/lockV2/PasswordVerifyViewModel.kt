/*
 * Loads the child-settings record from the server, checks a kid-lock password against it locally,
 * and submits new passwords and levels to the server. fetchChildSettings must succeed before
 * handlePasswordAction can verify, because verification compares against the cached settingData.
 * Until then every verify reports false and getMaxRetryCount returns its fallback. A new level is
 * written to preferences only after the server accepts it.
 */
package com.galrator.tv.yst.ui.main.childSetting.halfScreen.contentSecurity.lockV2

import android.app.Application
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.BiliApiDataCallback
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.childSetting.ChildSettingApiService
import com.galrator.tv.yst.api.childSetting.model.ChildSettingData
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.vallevan.lib.lifecycle.BaseViewModel
import tv.danmaku.android.log.BLog

class PasswordVerifyViewModel(app: Application) : BaseViewModel(app) {

    private val TAG = "PasswordVerifyViewModel"

    /**
     * Cached from the last successful fetch. It stays null until then and is never cleared.
     */
    private var settingData: ChildSettingData? = null

    fun fetchChildSettings(callback: (Boolean) -> Unit) {
        val apiService = ServiceGenerator.createService(ChildSettingApiService::class.java)
        apiService.childSettingData(BiliAccount.get(FoundationAlias.getFapp()).accessKey)
            .enqueueSafe(object : BiliApiDataCallback<ChildSettingData>() {
                override fun onDataSuccess(data: ChildSettingData?) {
                    // A successful response with no body counts as a failure and leaves any
                    // earlier cache untouched.
                    if (data != null) {
                        settingData = data
                        callback(true)
                    } else {
                        callback(false)
                    }
                }

                override fun onError(e: Throwable?) {
                    BLog.e(TAG, "getChildSettings", e)
                    callback(false)
                }
            })
    }

    fun handlePasswordAction(type: String?, level: Int?, password: String, callback: (Boolean) -> Unit) {
        // Any other type, including null, matches no branch, and the callback is never invoked.
        when (type) {
            "set_password" -> {
                val apiService = ServiceGenerator.createService(ChildSettingApiService::class.java)
                // The arguments are positional, so level and password must stay in the slots the
                // service declares for them.
                apiService.childSettingDataSubmit(
                    BiliAccount.get(FoundationAlias.getFapp()).accessKey,
                    null, null, null, null, null,
                    level,
                    null, null, null, null, null,
                    password
                ).enqueueSafe(SetPasswordCallback(level, callback))
            }
            "verify_password" -> {
                val pwd = settingData?.kidLock?.password
                // With no settings loaded, pwd is null and never equals the non-null password, so
                // verification fails.
                val success = pwd == password
                callback(success)
            }
        }
    }

    /**
     * Falls back to 5 when settings have not been fetched or carry no kid lock.
     */
    fun getMaxRetryCount(): Int = settingData?.kidLock?.maxRetryCount ?: 5

    private class SetPasswordCallback(
        private val level: Int?,
        private val callback: (Boolean) -> Unit
    ) : BiliApiDataCallback<Unit>() {
        override fun onDataSuccess(data: Unit?) {
            level?.let {
                TvPreferenceHelper.setChildrenVerifyLevel(FoundationAlias.getFapp(), it.toLong())
            }
            callback(true)
        }

        override fun onError(e: Throwable?) {
            callback(false)
        }
    }
}
