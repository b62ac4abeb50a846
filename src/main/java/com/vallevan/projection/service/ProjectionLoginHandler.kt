/*
 * Logs the TV in with a code sent by the sender. A receiver for the not-exported
 * main_process_broadcast action calls login on broadcasts of type 11. login exchanges the code for
 * a token on a background thread and fetches account and TV VIP info with its access key. The
 * result is then tracked, applied to the account state and shown as a toast on the UI thread.
 */
package com.vallevan.projection.service

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.text.TextUtils
import androidx.core.content.ContextCompat
import app.core.NirvanaControlService
import app.core.ProjectionReporter
import bolts.Task
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.TvToastHelper
import com.galrator.tv.yst.support.bilow.LoginParamHelper
import com.galrator.tv.yst.ui.account.AccountHelper
import tv.danmaku.android.log.BLog

object ProjectionLoginHandler {

    private fun loginWithQrCode(code: String): Void? {
        val appContext = FoundationAlias.getFapp()
        // Runs on a bolts background thread; if a call throws, the exception becomes the task's
        // error, which onLoginResult reads.
        val tokenInfo = BiliAccount.get(appContext).callQRSignInNew(code, LoginParamHelper.getLoginCommonParams())
        BiliAccount.get(appContext).requestForAccountInfoByAccessKey(tokenInfo.accessToken?.mAccessKey)
        AccountHelper.requestForAccountInfoByTvVip(
            BiliAccount.get(appContext),
            tokenInfo.accessToken?.mAccessKey
        )
        return null
    }

    /**
     * The last trackLogin argument is "2" for a failed task and "1" for a successful one; the
     * other tracked text fields stay empty.
     */
    private fun onLoginResult(task: Task<Void?>):Boolean {
        val ep = task.error
        if(ep!=null){
            ProjectionReporter.trackLogin(0,"","","","",
                "","", NirvanaControlService.version,"2")
            BLog.w("NirvanaControl", "Login failed.", ep)
        }else{
            ProjectionReporter.trackLogin(0,"","","","",
                "","", NirvanaControlService.version,"1")
            BLog.i("NirvanaControl", "Login succeed.")
            AccountHelper.onLogin(FoundationAlias.getFapp(), true, false, false)
        }
        // On success the account's hint is shown when it has one, else a success text; on failure
        // a failure text is shown whatever the hint.
        var message = if (TextUtils.isEmpty(BiliAccount.get(FoundationAlias.getFapp()).hint)) "登录成功" else BiliAccount.get(
            FoundationAlias.getFapp()
        ).hint
        TvToastHelper.showToastShort(FoundationAlias.getFapp(), if (ep != null) "登录失败" else message)
        return true
    }


    private val projectionLoginReceiver:BroadcastReceiver =  object :BroadcastReceiver(){
        override fun onReceive(context: Context?, intent: Intent?) {
            BLog.e("NirvanaControl","ProjectionLoginHandler onReceive")
            intent?.let {
                if(it.action == "main_process_broadcast"){
                    val type = it.getIntExtra("type",0)
                    val code = it.getStringExtra("code")
                    // Only type 11 starts a login; other types are ignored.
                    if(type==11){
                        BLog.d("sniff", "receive broadcast")
                        login(code!!)
                    }
                }
            }
        }
    }

    fun listenProjectionFirstLogin(context: Context){
        runCatching {
            val filter = IntentFilter("main_process_broadcast")
            BLog.e("NirvanaControl","ProjectionLoginHandler listenProjectionFirstLogin registerReceiver")
            // RECEIVER_NOT_EXPORTED limits the receiver to broadcasts from this app; runCatching
            // swallows any registration error.
            ContextCompat.registerReceiver(
                context,
                projectionLoginReceiver,
                filter,
                ContextCompat.RECEIVER_NOT_EXPORTED
            )
        }
    }
    fun login(code:String){
        BLog.e("NirvanaControl","ProjectionLoginHandler login with code")
        // continueWith on UI_THREAD_EXECUTOR runs onLoginResult on the main thread whether the
        // background call succeeded or threw.
        Task.callInBackground { loginWithQrCode(code) }
            .continueWith ({onLoginResult(it)}, Task.UI_THREAD_EXECUTOR)
    }
    fun stopListeningProjectionFirstLogin(context: Context){
        runCatching {
            // runCatching swallows the IllegalArgumentException the platform throws when the
            // receiver was never registered.
            context.unregisterReceiver(projectionLoginReceiver)
        }
    }
}
