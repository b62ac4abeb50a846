/*
 * Connects a one-tap login SDK to the BaseThirdPartyProvider contract. init loads credentials,
 * registers one listener that receives every SDK callback, and only then starts the asynchronous
 * SDK init. A successful init triggers checkLoginAndPhone, and its result sets mIsSupported before
 * notifyReady. requestAuth is gated on that flag, and login results return through the same
 * listener as notifyAuthSuccess or notifyAuthFailed. release shuts the SDK down and clears the
 * flag.
 */
package com.galrator.tv.yst.account.login.provider

import android.app.Activity
import android.content.Context
import app.core.StringResources
import com.bilibili.lib.foundation.FoundationAlias
import com.ralsadex.auth.listener.SdkListenerImpl
import com.ralsadex.auth.util.SdkInitManager
import com.galrator.tv.yst.account.login.BaseThirdPartyProvider
import tv.danmaku.android.log.BLog

/**
 * TCL 平台三方登录 Provider
 *
 * 对接 TCL SDK，提供一键登录能力，通过注册的 Listener 接收回调结果。
 *
 * TCL SDK 方法:
 * - getInstance(): 获取 SDK 实例
 * - init(...): 初始化 SDK
 * - registerSdkListener(...): 注册全局回调
 * - requestPhone(): 一键登录
 * - checkLoginAndPhone(): 检查登录状态和手机号
 * - releaseSdk(): 释放资源
 *
 * 回调 (通过 SdkListenerImpl):
 * - onSdkInitCompleted(): 初始化成功
 * - onSdkInitError(code, msg): 初始化失败
 * - onAuthFailed(type, code, msg): 一键登录失败
 * - onAuthSucceed(type, code, accessToken, extra): 一键登录成功
 * - onCheckResult(errorCode, msg): 检测结果 (10010=支持)
 */
class TclProvider : BaseThirdPartyProvider() {

    override val providerId = "tcl"

    override val displayName = "TCL一键登录"

    override val matchChannels = "tcl"

    /**
     * The SDK instance is fetched on first access rather than at construction. release also
     * touches it, so release alone still calls getInstance.
     */
    private val sdk by lazy { SdkInitManager.getInstance() }

    override fun init(context: Context) {
        loadCredentialsFromConfig()

        // Missing credentials still end with notifyReady, so anything waiting on readiness hears
        // "unsupported". The method returns before a listener is registered or sdk.init runs.
        if (mAppId.isNullOrEmpty() || mAppSecret.isNullOrEmpty()) {
            BLog.e(TAG, "init failed: appId or appSecret is empty")
            mIsSupported = false
            notifyReady()
            return
        }

        // Only the first four characters of the app id reach the log.
        BLog.i(TAG, "init: appId=${mAppId?.take(4)}***")

        // 注册 TCL SDK 全局回调
        sdk.registerSdkListener(object : SdkListenerImpl() {

            // Init success alone does not set mIsSupported. The flag waits for the onCheckResult
            // callback.
            override fun onSdkInitCompleted() {
                super.onSdkInitCompleted()
                BLog.i(TAG, "onSdkInitCompleted")
                // SDK 初始化成功后，主动调用 checkLoginAndPhone() 获取支持状态
                sdk.checkLoginAndPhone()
            }

            // Init failure completes readiness the same way as missing credentials: the flag is
            // false and notifyReady is called.
            override fun onSdkInitError(code: Int, msg: String?) {
                super.onSdkInitError(code, msg)
                BLog.e(TAG, "onSdkInitError: code=$code, msg=$msg")
                mIsSupported = false
                notifyReady()
            }

            override fun onCheckResult(code: Int, msg: String?) {
                super.onCheckResult(code, msg)
                BLog.i(TAG, "onCheckResult: code=$code, msg=$msg")
                // TCL SDK 返回 10010 表示支持一键登录
                mIsSupported = code == 10010
                notifyReady()
            }

            override fun onAuthSucceed(authType: String?, code: Int, accessToken: String?, extra: String?) {
                super.onAuthSucceed(authType, code, accessToken, extra)
                BLog.i(TAG, "onAuthSucceed: authType=$authType, code=$code")
                // A null or empty token is reported as failure code -1, even though the SDK called
                // its success callback.
                if (accessToken.isNullOrEmpty().not()) {
                    notifyAuthSuccess(accessToken!!)
                } else {
                    notifyAuthFailed(-1, "accessToken is empty")
                }
            }

            // The SDK's code and message are forwarded unchanged.
            override fun onAuthFailed(authType: String?, code: Int, msg: String?) {
                super.onAuthFailed(authType, code, msg)
                BLog.e(TAG, "onAuthFailed: authType=$authType, code=$code, msg=$msg")
                notifyAuthFailed(code, msg)
            }
        })

        // 初始化 TCL SDK（异步，结果通过回调返回）
        sdk.init(context, mAppId, mAppSecret, "tcl")
    }

    /**
     * mIsSupported stays false until a check result arrives, so a call made before readiness fails
     * with -1 instead of reaching the SDK.
     */
    override fun requestAuth(activity: Activity) {
        if (!mIsSupported) {
            BLog.e(TAG, "requestAuth failed: not supported")
            notifyAuthFailed(-1, "当前设备不支持一键登录")
            return
        }
        BLog.i(TAG, "requestAuth: calling requestPhone")
        // No result is returned here. The outcome arrives later through onAuthSucceed or
        // onAuthFailed on the listener registered in init.
        sdk.requestPhone()
    }

    /**
     * Clearing the flag makes requestAuth fail until init runs again and a new check result sets
     * it.
     */
    override fun release() {
        super.release()
        BLog.i(TAG, "release")
        sdk.releaseSdk()
        mIsSupported = false
    }

    /**
     * The {{providerId}} placeholder in the shared guide string is filled with a fixed label.
     */
    override fun getDefaultLoginGuideText1(): String =
        FoundationAlias.getFapp().getString(StringResources.third_login_guide_text1).replace("{{providerId}}", "TCL")

    override fun getDefaultLoginGuideText2(): String =
        FoundationAlias.getFapp().getString(StringResources.third_login_guide_text2)

    override fun getDefaultLoginText(): String =
        FoundationAlias.getFapp().getString(StringResources.third_auth_login_btn_text)

    override fun getDefaultQrcodeText(): String =
        FoundationAlias.getFapp().getString(StringResources.qrcode_login_btn_text)

    companion object {
        private const val TAG = "TCLProvider"
    }
}
