/*
 * Singleton that connects the SDK object mInstance to the IThirdPartyLogin contract. initSdk reads
 * a key and secret from ConfigManager, then, under lock, passes a new SdkCallbackAdapter and the
 * context, credentials and channel to mInstance. The adapter's callbacks update the shared state:
 * isSdkInited, isSupportAuthPhone and the last check code and message. requestAuthPhone reads that
 * state and either calls mInstance.g(), shows the stored message, or retries initSdk. Auth results
 * reach only the mSDKCallBack set through setSDKCallback at the time they arrive.
 */
package com.galrator.tv.yst.account.login

import android.content.Context
import bl.nq4
import bl.oq4
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.config.AppRemoteConfig
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvToastHelper
import tv.danmaku.android.log.BLog

object TCLLoginHelper: IThirdPartyLogin {
    /**
     * Reloaded from remote config on every initSdk call.
     */
    var appId: String? = null
    var appSecret: String? = null
    /**
     * Only the adapter's g callback sets this true, for code 10010; releaseSdk clears it.
     */
    var isSupportAuthPhone: Boolean = false
    const val channel = "tcl"
    /**
     * Holds -1 and null until the first g callback arrives.
     */
    private var checkResultCode: Int = -1
    private var checkResultMessage: String? = null
    /**
     * initSdk never sets this itself; it becomes true only when the adapter's d callback runs.
     */
    @Volatile
    var isSdkInited = false
    var mSDKCallBack: IThirdPartyLogin.SDKCallback? = null
    /**
     * Makes the initSdk guard and the releaseSdk reset mutually exclusive.
     */
    private val lock = Any()
    var TAG: String = this.javaClass.simpleName

    private fun loadAppConfig(){
        // The string template yields a non-null String even if the config lookup returns null.
        appId = "${ConfigManager.config().get("yst.tcl_login_key","")}"
        appSecret = "${ConfigManager.config().get("yst.tcl_login_secret","")}"
        BLog.i(TAG,"appID isNullOrEmpty:${appId.isNullOrEmpty()}")
    }
    override fun initSdk(context: Context) {
        try {
            loadAppConfig()
            synchronized(lock) {
                if (!isSdkInited) {
                    BLog.i(TAG, "initSdk start.")
                    mInstance.e(SdkCallbackAdapter())
                    mInstance.c(context, appId, appSecret, channel)
                }
            }
        }catch (e:Exception){
            BLog.e(TAG,e.message)
        }
    }


    /**
     * 远程开关开启、支持手机号授权且为TCL渠道，并且调用方本身不是SDKCallback时返回true
     */
    fun isSupportTCLLogin(activityOrFragment: Any): Boolean {
        // Defaults to false when the remote key is absent.
        val tclLoginEnable = AppRemoteConfig.getInstance().getBoolean("tcl_full_screen_login_enable", false)
        val isTclChannel = isTclChannel()
        val result = tclLoginEnable && isSupportAuthPhone && isTclChannel
        BLog.i(TAG, "tclLoginEnable=$tclLoginEnable, isSupportAuthPhone=$isSupportAuthPhone, isTclChannel=$isTclChannel")
        // For example, with the switch on, support confirmed and the TCL channel, a caller that
        // implements SDKCallback still gets false.
        val isAuthCallback = activityOrFragment is IThirdPartyLogin.SDKCallback
        return result && !isAuthCallback
    }

    override fun requestAuthPhone() {
        BLog.i(TAG, "do requestAuthPhone: support=$isSupportAuthPhone")
        if (isSupportAuthPhone) {
            mInstance.g()
        } else {
            // With no check result yet (code -1, null message), no toast is shown and initSdk runs
            // again; code 10010 also skips the toast.
            val toastShowed = if (checkResultCode == 10010 || checkResultMessage.isNullOrEmpty()) false else {
                TvToastHelper.showToastLong(FoundationAlias.getFapp(), checkResultMessage ?: "")
                true
            }
            if (!toastShowed) {
                // 尝试再次初始化sdk
                initSdk(FoundationAlias.getFapp())
            }
        }
    }

    fun isTclChannel(): Boolean {
        // The comparison ignores case, so "TCL" from ChannelHelper also matches.
        return channel.equals(ChannelHelper.getChannel(FoundationAlias.getFapp()), true)
    }

    override fun releaseSdk() {
        synchronized(lock) {
            // Both flags are reset, so the next initSdk passes its guard and support must be
            // confirmed by a new check result.
            mInstance.f()
            isSdkInited = false
            isSupportAuthPhone = false
        }
    }
    private class SdkCallbackAdapter : oq4() {
        override fun d() {
            super.d()
            isSdkInited = true
            BLog.i(TAG, "onSdkInitCompleted")
            mInstance.a()
        }

        override fun c(code: Int, message: String?) {
            super.c(code, message)
            BLog.i(TAG, "onSdkInitError:p0=$code, p1=$message")
        }

        override fun a(token: String?, code: Int, message: String?, extra: String?) {
            super.a(token, code, message, extra)
            BLog.i(TAG, "onAuthSucceed.")
            // If no callback is set, the result is only logged.
            mSDKCallBack?.onAuthSuccess(token,code,message,extra)
        }

        override fun g(code: Int, message: String?) {
            super.g(code, message)
            BLog.i(TAG, "onCheckResult: p0=$code, p1=$message")
            // requestAuthPhone later uses these to choose between showing a toast and retrying.
            checkResultCode = code
            checkResultMessage = message
            if (code == 10010) {
                isSupportAuthPhone = true
            } else {
                isSupportAuthPhone = false
            }
        }

        override fun onAuthFailed(p0: String?, p1: Int, p2: String?) {
            super.onAuthFailed(p0, p1, p2)
            BLog.i(TAG, "onAuthFailed:p0=$p0, p1=$p1, p2=$p2")
            mSDKCallBack?.onAuthFailed(p0,p1,p2)
        }
    }

    fun setSDKCallback(callback: IThirdPartyLogin.SDKCallback?){
        mSDKCallBack = callback
    }

    /**
     * Obtained once from nq4.b() on first access and reused afterwards.
     */
    val mInstance: nq4 by lazy { nq4.b() }

}
