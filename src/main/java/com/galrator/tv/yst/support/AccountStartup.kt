/*
 * Hands four function objects to the config manager, adds a debug logging interceptor to the
 * shared OkHttp client in builds that are neither release nor upgrade, and then forwards account
 * sign-in and sign-out events to the config manager. The steps in setup run in order, so
 * ConfigManager.init is called before the subscription is made. Any later call from
 * onAccountChanged to ConfigManager.instance() therefore comes after init.
 */
package com.galrator.tv.yst.support

import android.app.Application
import android.util.Log
import app.core.DebugLogInterceptor
import app.core.BsdiffPatcher
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.account.subscribe.Topic
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import java.io.File
import okhttp3.OkHttpClient
import tv.danmaku.app.EnvConfig

object AccountStartup {

    @JvmStatic
    fun setup(app: Application) {
        ConfigManager.init(ConfigFileMover, BuvidProvider, NetworkStateProvider,
            OkHttpClientProvider
        )

        // Both flags must be false for the interceptor to be added; it goes onto the wrapper's
        // shared instance.
        if(!EnvConfig.isBuildRelease() && !EnvConfig.isUpgrade()){
            val okHttpClient = OkHttpClientWrapper.instance()
            okHttpClient.addInterceptor(DebugLogInterceptor())
        }

        Log.i("YstStartUp", "init Account")

        BiliAccount.get(app).subscribe({ onAccountChanged(app, it) }, Topic.SIGN_IN, Topic.SIGN_OUT)
    }

    @JvmStatic
    private fun onAccountChanged(app: Application, topic: Topic?) {
        // Only the two subscribed topics do anything; null or any other topic is ignored. Sign-out
        // passes null as the logged-in id, and sign-in reads mid() from the account at the moment
        // the event arrives.
        when (topic) {
            Topic.SIGN_OUT -> ConfigManager.instance().onLoggingStateChanged(null)

            Topic.SIGN_IN -> ConfigManager.instance().onLoggingStateChanged(BiliAccount.get(app).mid())

            else -> {}
        }
    }

    /**
     * Adapts BsdiffPatcher.applyPatch to the three-file function type that ConfigManager.init
     * takes, passing the directories through in the same order.
     */
    private object ConfigFileMover : (File, File, File) -> Unit {
        override fun invoke(sourceDir: File, originDir: File, emergencyDir: File) {
            BsdiffPatcher.applyPatch(sourceDir, originDir, emergencyDir)
        }
    }

    /**
     * This provider and the two below compute their value on every invoke, so the config manager
     * gets the current buvid, network or client rather than one captured during setup.
     */
    private object BuvidProvider : () -> String {
        override fun invoke(): String {
            return TvUtils.getBuvid()
        }

    }

    private object NetworkStateProvider : () -> String {
        override fun invoke(): String {
            return ConnectivityMonitor.getInstance().network.toString()
        }

    }

    private object OkHttpClientProvider : () -> OkHttpClient {
        override fun invoke(): OkHttpClient {
            return OkHttpClientWrapper.get()
        }

    }

}
