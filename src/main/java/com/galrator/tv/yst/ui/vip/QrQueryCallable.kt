/*
 * Polls an account auth code until it yields a token, then saves the token and reports success to
 * the hosting activity and the widget. updateData must set the auth code, panel content, key and
 * QR data before call runs pollLogin. stop detaches this callable from the widget and ends the
 * loop. Any failure other than code 86039, or an empty token, reports the QR code as invalid
 * instead.
 */
package com.galrator.tv.yst.ui.vip

import android.os.Message
import android.os.SystemClock
import android.text.TextUtils

import bl.ClientInfo

import bolts.Task

import com.bilibili.lib.account.AccountException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.AppContext
import com.galrator.tv.yst.api.vip.VipPanel
import com.galrator.tv.yst.api.vip.VipQrcode
import com.galrator.tv.yst.ui.account.AccountHelper

import java.lang.ref.WeakReference
import java.util.concurrent.Callable

import tv.danmaku.android.log.BLog

class QrQueryCallable(
    private val widgetRef: WeakReference<MonthlyPaymentWidget>
) : Callable<Unit> {
    private var authCode: String? = null
    private var key = ""
    private var vipCode: VipQrcode? = null
    private var content: VipPanel.Content? = null

    /**
     * Only stop() sets this flag, and pollLogin checks it before each exchange attempt.
     */
    private var stopped = false

    // Polls the auth code until login succeeds, fails, or the query is stopped.
    fun pollLogin() {

        val account = BiliAccount.get(AppContext.application())
        while (!stopped) {
            try {
                val token = account.exchangeAuthCode(authCode, ClientInfo.id())

                // An empty token ends polling, because postContentAndFinish sets stopped and the
                // loop condition then fails.
                if (TextUtils.isEmpty(token)) {
                    postContentAndFinish()
                    continue
                }

                account.saveToken(token)
                AccountHelper.instance.updateAccount(account, token)
                BLog.i("MonthlyPaymentFragment", "login success content $content key $key")
                val msg = Message.obtain().apply {
                    what = 1
                    // These !! need updateData to have run first; a null here throws after the
                    // token is already saved, and the catch then reports the QR code as invalid.
                    obj = LoginResult(key, token, vipCode!!.token, content!!.month) {
                    }
                }

                val frag = widgetRef.get()
                val activity = frag?.activity
                // The what=1 message reaches the activity's handler only while the widget is alive
                // and hosted by a VipActivity.
                if (activity is VipActivity) {
                    val ui = activity
                    ui.uiHandler().sendMessage(msg)
                }
                Task.UI_THREAD_EXECUTOR.execute { content?.let { c -> widgetRef.get()?.onLoginSuccess(getKey(), c) } }
                stop()
            } catch (e: Exception) {
                // Code 86039: keep polling after a short wait
                if (e is AccountException && e.code() == 86039) {
                    // Code 86039 retries every 3 seconds with no limit, until another outcome or
                    // stop().
                    SystemClock.sleep(3000L)
                    continue
                }
                e.printStackTrace()
                postContentAndFinish()
            }
        }
    }

    private fun postContentAndFinish() {
        Task.UI_THREAD_EXECUTOR.execute { content?.apply { widgetRef.get()?.onQrCodeInvalid(this) } }
        stop()
    }

    override fun call() {
        pollLogin()
    }

    fun updateData(
        authCode: String, content: VipPanel.Content, key: String,
        vipCode: VipQrcode
    ) {
        this.authCode = authCode
        this.content = content
        this.key = key
        this.vipCode = vipCode
        BLog.i("MonthlyPaymentFragment", "updateData content ${this.content} key $key")
    }

    fun stop() {
        widgetRef.get()?.setQueryCallable(null)
        stopped = true
    }

    fun getKey(): String = key
}
