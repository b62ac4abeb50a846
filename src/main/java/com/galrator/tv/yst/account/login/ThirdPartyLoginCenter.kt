/*
 * Keeps a registry of login providers keyed by id, picks the first one whose channel matches,
 * initializes it once and records it as the current provider. Initializing attaches a callback
 * whose ready signal runs the popup actions queued for that provider. addPendingPopup either runs
 * an action at once or queues it until that signal arrives. Auth requests and usability checks all
 * go through the current provider. releaseAll releases every provider and clears all state, so
 * providers must be registered again afterwards.
 */
package com.galrator.tv.yst.account.login

import android.app.Activity
import android.content.Context
import android.os.Bundle
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.support.ChannelHelper
import tv.danmaku.android.log.BLog

/**
 * 第三方登录统一中心
 *
 * 1. 支持多个运营商同时注册
 * 2. 支持渠道自动匹配
 * 3. 支持弹窗前置等待 Provider 就绪
 * 4. 统一状态管理
 */
object ThirdPartyLoginCenter {

    /**
     * Keyed by providerId, so registering a second provider with the same id replaces the first
     * one.
     */
    private val providers = mutableMapOf<String, IThirdPartyProvider>()
    /**
     * Ids whose init has already run, so a repeat call neither attaches a second callback nor
     * calls init again.
     */
    private val initializedProviderIds = mutableSetOf<String>()
    private var currentProvider: IThirdPartyProvider? = null

    // 等待 Provider 就绪后执行的弹窗任务
    private val pendingPopups = mutableListOf<PendingPopup>()

    fun registerProvider(provider: IThirdPartyProvider) {
        providers[provider.providerId] = provider
        BLog.i("ThirdPartyLoginCenter", "registerProvider: ${provider.providerId}, channels=${provider.matchChannels}")
    }

    fun registerProviders(providerList: List<IThirdPartyProvider>) = providerList.forEach(::registerProvider)

    /**
     * 根据渠道自动初始化对应的 Provider
     */
    fun initProviderByChannel(context: Context, channel: String) {
        // Only BaseThirdPartyProvider instances can match; any other type is skipped. mutableMapOf
        // keeps insertion order, so the earliest registered matching provider wins.
        val provider = providers.values.firstOrNull { (it as? BaseThirdPartyProvider)?.isMatchChannel(channel) == true }
        if (provider == null) {
            BLog.i("ThirdPartyLoginCenter", "No provider matched channel: $channel")
            return
        }
        BLog.i("ThirdPartyLoginCenter", "initProviderByChannel: channel=$channel, provider=${provider.providerId}")
        // The current provider is set even when it was initialized before. It stays unchanged when
        // nothing matches.
        currentProvider = provider
        initProvider(context, provider)
    }

    private fun initProvider(context: Context, provider: IThirdPartyProvider) {
        if (initializedProviderIds.contains(provider.providerId)) {
            BLog.i("ThirdPartyLoginCenter", "Provider already initialized: ${provider.providerId}")
            return
        }

        provider.addCallback(object : IThirdPartyProvider.Callback {
            override fun onProviderReady(providerId: String) {
                handleProviderReady(providerId)
            }

            override fun onAuthSuccess(accessToken: String, bundle: Bundle?) {
                // 授权成功时此处不做处理
            }

            override fun onAuthFailed(code: Int, message: String?) {
                BLog.e("ThirdPartyLoginCenter", "onAuthFailed: ${provider.providerId}, code=$code, msg=$message")
            }
        })

        // init runs before the id is recorded. If init throws, the id stays unrecorded, and a
        // later call retries and adds another callback.
        provider.init(context)
        initializedProviderIds.add(provider.providerId)
    }

    /**
     * Provider 就绪回调，执行等待中的弹窗
     */
    private fun handleProviderReady(providerId: String) {
        BLog.i("ThirdPartyLoginCenter", "handleProviderReady: $providerId")

        // 执行等待中该 Provider 的弹窗任务
        val toExecute = pendingPopups.filter { it.providerId == providerId }
        // toExecute is a filtered copy, so removing from pendingPopups inside the loop does not
        // disturb it. Each action runs before its removal, so if one throws, it and the later ones
        // stay queued.
        toExecute.forEach { popup ->
            popup.action()
            pendingPopups.remove(popup)
            BLog.i("ThirdPartyLoginCenter", "execute pending popup: $providerId")
        }
    }

    /**
     * 添加等待就绪后执行的弹窗任务
     * 如果 Provider 已就绪，立即执行
     * 如果未就绪，等待回调后执行
     */
    fun addPendingPopup(providerId: String, action: () -> Unit) {
        // An unknown providerId drops the action without running or queuing it.
        val provider = getProvider(providerId) ?: return

        if (provider.isReady()) {
            // Provider 已就绪，立即执行
            action()
        } else {
            // Provider 未就绪，添加到等待队列
            pendingPopups.add(PendingPopup(providerId, action))
            BLog.i("ThirdPartyLoginCenter", "addPendingPopup: $providerId, queue size=${pendingPopups.size}")
        }
    }

    fun getProvider(providerId: String): IThirdPartyProvider? = providers[providerId]

    fun getCurrentProvider(): IThirdPartyProvider? = currentProvider

    /**
     * Returns true only when a current provider exists and reports both ready and supported. With
     * no current provider it returns false.
     */
    fun isCurrentProviderUsable(): Boolean = currentProvider?.let { it.isReady() && it.isSupported() } == true

    fun requestAuth(activity: Activity) {
        // The error is logged when there is no current provider.
        currentProvider?.requestAuth(activity) ?: BLog.e("ThirdPartyLoginCenter", "requestAuth failed: provider not initialized")
    }

    /**
     * 根据当前渠道初始化对应的 Provider
     */
    fun initProviderByCurrentChannel(context: Context = FoundationAlias.getFapp()) {
        val channel = ChannelHelper.getChannel(context)
        initProviderByChannel(context, channel)
    }

    /**
     * Returns false for any IThirdPartyProvider.Callback argument, whatever the provider state.
     * Any other value, null included, defers to isCurrentProviderUsable.
     */
    fun shouldUseThirdPartyLogin(callback: Any?): Boolean = callback !is IThirdPartyProvider.Callback && isCurrentProviderUsable()

    fun releaseAll() {
        // Each provider is released before the registry is cleared.
        providers.values.forEach { it.release() }
        providers.clear()
        initializedProviderIds.clear()
        pendingPopups.clear()
        currentProvider = null
    }

    private data class PendingPopup(val providerId: String, val action: () -> Unit)
}
