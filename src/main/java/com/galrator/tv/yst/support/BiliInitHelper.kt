/*
 * Initializes ConfigManager with four lambdas that supply file patching, the device id, the
 * current network as text and an HTTP client. It then subscribes to the account's sign-in and
 * sign-out topics so that ConfigManager's access key follows the signed-in state. The listener
 * calls ConfigManager.instance(), which in this method always comes after initialize.
 */
package com.galrator.tv.yst.support

import android.app.Application
import bl.ConnectivityMonitor
import bl.FilePatcher
import bl.HttpClientProvider
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.ServicesProvider
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blconfig.ConfigManager

/**
 * Sets up [ConfigManager] and keeps it in step with the account's sign-in state.
 */
object BiliInitHelper {
    @JvmStatic
    fun initAppServices(app: Application) {
        ConfigManager.initialize(
            { appTopFile, customFile, abFile -> FilePatcher.patch(appTopFile, customFile, abFile) },
            { TvUtils.getBuvid() },
            { ConnectivityMonitor.getInstance().getNetwork().toString() },
            { HttpClientProvider.get() }
        )

        val accountService = BiliAccount.get(app)
        // Only SIGN_IN and SIGN_OUT are subscribed, so the else branch below exists only to keep
        // the when exhaustive.
        accountService.subscribe(object : ServicesProvider {
            override fun onChange(topic: Topic?) {
                topic?.let {
                    when (it) {
                        Topic.SIGN_IN -> {
                            // The key is read again from the account service on each sign-in,
                            // because the topic carries no data.
                            val appConfig = BiliAccount.get(app).getAccessKey()
                            ConfigManager.instance().setAccessKey(appConfig)
                        }
                        // Sign-out clears the key by passing null.
                        Topic.SIGN_OUT -> ConfigManager.instance().setAccessKey(null)
                        else -> {}
                    }
                }
            }
        }, Topic.SIGN_IN, Topic.SIGN_OUT)
    }
}
