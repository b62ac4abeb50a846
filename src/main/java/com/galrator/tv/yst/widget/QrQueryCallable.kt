/*
 * Polls the account service on the calling thread until a QR-code sign-in finishes, then reports
 * the result to the hosting activity and to the callback. updateData must supply the auth code,
 * panel content, key and QR data before call runs. Each pass of the loop in call sends the auth
 * code with the session and login extras. A non-empty access key loads account info, posts a
 * message to the activity's handler and triggers a logged-in refresh. An empty key or a failure
 * triggers a refresh without login, and both outcomes end the loop through stopQuery; only
 * AccountException code 86039 keeps it polling.
 */
package com.galrator.tv.yst.widget

import android.app.Activity
import android.os.Message
import android.os.SystemClock
import android.text.TextUtils
import app.core.QrcodeLoginInfo
import bolts.Task
import com.bilibili.lib.account.AccountException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.activity.VipActivity
import com.galrator.tv.yst.activity.VipHalfScreenActivityV2
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import java.util.concurrent.Callable
import tv.danmaku.android.log.BLog

class QrQueryCallable(val activity: Activity, private val callbackVip: VipQrCallback) :
    Callable<Unit> {
    /**
     * Checked at the top of every pass of call and set only by stopQuery, never reset, so a
     * stopped instance does not poll again.
     */
    private var needStop = false
    private var authCode: String? = null
    var key: String = ""
    private var vipContent: VipPanel.Content? = null
    private var vipCode: VipQrcode? = null

    override fun call() {
        val account: BiliAccount = BiliAccount.get(FoundationAlias.getFapp())
        while (!needStop) {
            try {
                val accountHelper = AccountHelper

                // Read again on each pass, with missing extras or session ID sent as empty
                // strings.
                val spmId = accountHelper.mLoginExtend?.get("spm_id") ?: ""
                val extend = accountHelper.mLoginExtend?.get("extend") ?: ""
                val sessionId = accountHelper.mSessionId ?: ""

                val accessKey = account.callQRQuerySignIn(
                    authCode,
                    sessionId,
                    spmId,
                    extend,
                    LoginParamHelper.getLoginCommonParams()
                )
                // A null or empty key means the scan is not confirmed yet, and that ends polling
                // through reQuery.
                if (!TextUtils.isEmpty(accessKey)) {
                    account.requestForAccountInfoByAccessKey(accessKey)
                    accountHelper.requestForAccountInfoByTvVip(account, accessKey)
                    BLog.i(
                        "MonthlyPaymentFragment",
                        "login success content $vipContent key $key"
                    )
                    val msg = Message.obtain()
                    msg.what = 1
                    // The amount is month times buyNum, so 3 months with buyNum 2 gives 6. vipCode
                    // and vipContent must already be set by updateData; otherwise the !! throws,
                    // the catch below handles it and reQuery runs.
                    msg.obj = QrcodeLoginInfo(
                        key,
                        accessKey,
                        vipCode!!.token,
                        vipContent!!.month * vipContent!!.buyNum
                    ) {}

                    // The message is delivered only when the activity is one of these two types;
                    // any other activity gets nothing.
                    if (activity is VipActivity) {
                        activity.handler.sendMessage(msg)
                    }
                    if (activity is VipHalfScreenActivityV2) {
                        activity.handler.sendMessage(msg)
                    }
                    // Posted to the UI thread because call runs on another thread; nothing happens
                    // while vipContent is null.
                    Task.UI_THREAD_EXECUTOR.execute {
                        vipContent?.let { callbackVip.refreshQrcodeWithLogin(key, it) }
                    }
                    stopQuery()
                } else {
                    reQuery()
                }
            } catch (e: Exception) {
                // Only code 86039 keeps the loop alive, pausing 3 seconds before the next query.
                // Every other exception is printed and ends polling through reQuery.
                if (e is AccountException) {
                    val exception = e as AccountException?
                    if (exception!!.code() == 86039) {
                        SystemClock.sleep(3000L)
                        continue
                    }
                }
                e.printStackTrace()
                reQuery()
            }
        }
    }

    /**
     * Posts a refresh without login to the UI thread, then stops the loop.
     */
    private fun reQuery() {
        Task.UI_THREAD_EXECUTOR.execute {
            vipContent?.let { callbackVip.refreshQrcodeWithoutLogin(it) }
        }
        stopQuery()
    }

    /**
     * The callback is told first; the loop exits at its next check of needStop.
     */
    fun stopQuery() {
        callbackVip.stopQuery()
        needStop = true
    }

    /**
     * Sets the values that call sends and packs into the login result, so it must run before a
     * sign-in can succeed.
     */
    fun updateData(authCode: String, content: VipPanel.Content, key: String, vipCode: VipQrcode) {
        this.authCode = authCode
        vipContent = content
        this.key = key
        this.vipCode = vipCode
        BLog.i("MonthlyPaymentFragment", "updateData content $vipContent key $key")
    }

    interface VipQrCallback {
        fun refreshQrcodeWithoutLogin(content: VipPanel.Content)
        fun refreshQrcodeWithLogin(key: String, content: VipPanel.Content)
        fun stopQuery()
    }
}
