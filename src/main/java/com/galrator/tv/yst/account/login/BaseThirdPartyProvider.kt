/*
 * Shared base for third-party login providers: it keeps the ready and supported flags, the app id
 * and secret read from remote config, and a list of callbacks. Subclasses call
 * loadCredentialsFromConfig, then notifyReady once set up, and notifyAuthSuccess or
 * notifyAuthFailed as auth ends. Each notify method loops over every registered callback. release
 * empties the list and clears the ready flag.
 */
package com.galrator.tv.yst.account.login

import android.os.Bundle
import com.bilibili.lib.blconfig.ConfigManager
import java.util.concurrent.CopyOnWriteArrayList

/**
 * 抽象基类：通用的 callbacks / ready 状态管理 & 配置加载
 * 子类只需要关注初始化和启动鉴权的具体逻辑
 */
abstract class BaseThirdPartyProvider : IThirdPartyProvider {

    protected var mIsReady: Boolean = false
    protected var mIsSupported: Boolean = false

    protected var mAppId: String? = null
    protected var mAppSecret: String? = null

    val appId: String?
        get() = mAppId

    protected val appSecret: String?
        get() = mAppSecret

    // 用 CopyOnWriteArrayList 避免并发修改 + 保证遍历稳定
    protected var mCallbacks = CopyOnWriteArrayList<IThirdPartyProvider.Callback>()

    override fun isSupported(): Boolean = mIsSupported

    /**
     * 当前渠道是否在 [getMatchChannels] 的逗号分隔列表中（忽略大小写）
     */
    open fun isMatchChannel(currentChannel: String): Boolean {
        val matchChannels = this.matchChannels
        // Entries are trimmed and compared ignoring case, so "appStore, pp" matches "PP". An empty
        // matchChannels splits to a single "", so it only matches an empty channel.
        return matchChannels.split(",").map { it.trim() }
            .any { it.equals(currentChannel, ignoreCase = true) }
    }

    override fun isReady(): Boolean = mIsReady

    protected fun loadCredentialsFromConfig() {
        // Both values fall back to "" when the key is absent, and the result is stored in string
        // form.
        mAppId = ConfigManager.config().get(getAppIdConfigKey(), "").toString()
        mAppSecret = ConfigManager.config().get(getAppSecretConfigKey(), "").toString()
    }

    override fun addCallback(callback: IThirdPartyProvider.Callback) {
        // addIfAbsent stops a duplicate registration, so each callback gets each event once.
        mCallbacks.addIfAbsent(callback)
    }

    override fun removeCallback(callback: IThirdPartyProvider.Callback) {
        mCallbacks.remove(callback)
    }

    protected fun notifyReady() {
        // The flag is set before the callbacks run, so a callback that checks isReady sees true.
        mIsReady = true
        mCallbacks.forEach { it.onProviderReady(providerId) }
    }

    protected fun notifyAuthSuccess(accessToken: String, bundle: Bundle? = null) {
        mCallbacks.forEach { it.onAuthSuccess(accessToken, bundle) }
    }


    protected fun notifyAuthFailed(code: Int, message: String?) {
        mCallbacks.forEach { it.onAuthFailed(code,message) }
    }

    override fun release() {
        // mIsSupported and the loaded credentials stay as they are.
        mCallbacks.clear()
        mIsReady = false
    }
}
