/*
 * Exchanges a third-party access token for an account session. On a background thread it sends the
 * provider's appId and id, the device buvid and common login params to the third-party auth login,
 * then uses the returned access key to load account info and TV VIP info. Once that finishes, the
 * outcome goes to Callback on the UI thread, as either success or error.
 */
package com.galrator.tv.yst.account.login

import android.os.Bundle
import bolts.Continuation
import bolts.Task
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.internal.buvid.refactor.BuvidUtils
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.vip.TvVipInfo
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import tv.danmaku.android.log.BLog

/**
 * 第三方登录处理器
 *
 * 负责使用第三方认证获取的 token 完成账号登录
 */
object ThirdPartyLoginHandler {

    interface Callback {
        fun onLoginSuccess()
        fun onLoginError(error: Exception?)
    }

    fun doLogin(provider: IThirdPartyProvider, accessToken: String, bundle: Bundle?, callback: Callback) {
        val activity = FoundationAlias.getFapp()
        val biliAccount = BiliAccount.get(activity)

        Task.callInBackground<TvVipInfo?> {
            // appId 由 Provider 提供，为空时无法登录
            val appId = (provider as? BaseThirdPartyProvider)?.appId
            // appId comes only from a BaseThirdPartyProvider. Any other provider type, or a null
            // or empty appId, throws here, and the Callback receives onLoginError.
            if (appId.isNullOrEmpty()) {
                throw Exception("appId is empty for provider: ${provider.providerId}")
            }

            BLog.i("ThirdPartyLoginHandler", "doLogin: provider=${provider.providerId}, appId=$appId")

            val biliId = BuvidUtils.getBuvid()
            val commonParams = LoginParamHelper.getLoginCommonParams()
            val authLoginInfo = biliAccount.callThirdAuthLogin(appId, provider.providerId, biliId, accessToken, commonParams)
            val authTokenInfo = authLoginInfo.authInfo?.accessToken
            val accessKey = authTokenInfo?.mAccessKey

            // A missing authInfo, token or key all end at the throw below.
            if (accessKey != null) {
                biliAccount.requestForAccountInfoByAccessKey(accessKey)
                // The VIP info becomes the task result, but the continuation only checks whether
                // the task faulted and never reads that result.
                return@callInBackground AccountHelper.requestForAccountInfoByTvVip(biliAccount, accessKey)
            }
            throw Exception("accessKey is empty for provider: ${provider.providerId}")
        }.continueWith(Continuation<TvVipInfo?, Unit> { task ->
            if (task.isFaulted) {
                // Any exception from the background block ends up here, including failures in the
                // network calls.
                BLog.e("ThirdPartyLoginHandler", "doLogin error: ${task.error}")
                callback.onLoginError(task.error)
            } else {
                BLog.i("ThirdPartyLoginHandler", "doLogin success: ${provider.providerId}")
                callback.onLoginSuccess()
            }
        }, Task.UI_THREAD_EXECUTOR)
    }
}
