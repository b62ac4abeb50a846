package com.galrator.tv.yst.account.login

import android.app.Activity
import android.content.Context
import android.os.Bundle

/**
 * 统一的三方登录抽象接口
 *
 * 这里只抽象“授权到 accessToken 的获取”，
 * 不同 provider 的附加数据统一通过 [Callback.onAuthSuccess] 的 bundle 携带。
 */
 interface IThirdPartyProvider {

    /**
     * 返回 providerId，用于拼接配置 key
     */
     val providerId: String

    /**
     * 是否支持
     */
     fun isSupported(): Boolean

    /**
     * 展示名称
     */
     val displayName: String

    /**
     * 默认登录按钮文案
     */
     fun getDefaultLoginText(): String {
        return "授权登录"
    }

    /**
     * 默认二维码文案
     */
     fun getDefaultQrcodeText(): String {
        return "扫码登录"
    }

    /**
     * 默认扫码导航栏上面描述
     * 默认没有这些内容
     */
     fun getDefaultLoginGuideText1(): String {
        return ""
    }

    fun getDefaultLoginGuideText2(): String {
        return ""
    }

    /**
     * @return 支持的渠道，多个的话用逗号分割（例:"appStore,pp"）
     */
     val matchChannels: String

    /**
     * All three config keys are built from getProviderId(). For example, id "abc" gives
     * "third_party_login_abc_enable", "yst.abc_login_key" and "yst.abc_login_secret". Renaming an
     * id changes every key.
     */
    fun getConfigEnableKey(): String {
        return "third_party_login_${providerId}_enable"
    }

    fun getAppIdConfigKey(): String {
        return "yst.${providerId}_login_key"
    }

    fun getAppSecretConfigKey(): String {
        return "yst.${providerId}_login_secret"
    }

    /**
     * 初始化
     */
     fun init(context: Context)

    /**
     * 是否已初始化完毕（如 SDK init 完成）
     */
     fun isReady(): Boolean

    /**
     * 注册回调
     */
     fun addCallback(callback: Callback)

    /**
     * In BaseThirdPartyProvider, removing a callback that was never added has no effect.
     */
    fun removeCallback(callback: Callback)

    /**
     * 触发授权流程
     */
     fun requestAuth(activity: Activity)

    /**
     * 清理资源
     */
     fun release()

    /**
     * BaseThirdPartyProvider calls these synchronously, on whichever thread triggers the
     * notification.
     */
    interface Callback {
        /**
         * provider ready 状态通知
         */
        fun onProviderReady(providerId: String)

        /**
         * 授权成功
         * @param accessToken 第三方返回的 access token（不同供应商字段可能不同）
         * @param bundle      不同 provider 的附加数据
         */
        fun onAuthSuccess(accessToken: String, bundle: Bundle?)

        fun onAuthFailed(code: Int, message: String?)
    }
}
