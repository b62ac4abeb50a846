/*
 * Collects one-time startup work triggered from activities. initStartupTasks,
 * onMainActivityCreated and initModResources each run only on their first call, guarded by plain
 * boolean fields of this object. Web work goes through runWhenPreloadAllowed, which in top-speed
 * mode reads a config status to run the work now, defer it to an idle moment, or skip it.
 * installLivePlugin tracks the plugin install in liveInstallState so it starts once and can retry
 * after an error. The other public methods mostly forward to library calls.
 */
package com.galrator.yst.performanceinspector

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.core.DexOptExecutor
import app.core.KoomInitializer
import app.core.NeuronReportDelegate
import app.core.TraceAutoReportHelper
import com.bilibili.base.BiliContext
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.foundation.env.Env
import com.bilibili.lib.foundation.env.EnvManager
import com.bilibili.lib.mod.ModConfig
import com.bilibili.lib.mod.ModResourceClient
import com.bilibili.lib.mod.ModResourceProvider
import com.bilibili.lib.passport.PassportStorage
import com.bilibili.opd.app.bizcommon.hybridruntime.web.ModConfigurationsHolderV2
import com.bilibili.tribe.extra.BundleCallback
import com.bilibili.tribe.extra.TribeHelper
import com.galrator.tv.yst.account.login.IThirdPartyLoginInitializer
import com.galrator.tv.yst.account.login.ThirdPartyLoginCenter
import com.galrator.tv.yst.danmaku.BenchmarkExecutor
import com.galrator.tv.yst.memory.monitor.MemoryMonitor2
import com.galrator.tv.yst.mod.ModResourceSentry
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.tvchannel.ITVChannel
import com.galrator.tv.yst.ui.messagedialog.ForcePopupHelper
import com.galrator.tv.yst.ui.web.manager.WebViewManager
import com.galrator.tv.ystdynamicview.YstDynamicManager
import com.vallevan.lib.pagespeed.PageSpeedStatisticsHelper
import com.vallevan.lib.util.CnyLiveHelper
import java.util.concurrent.atomic.AtomicInteger
import tv.danmaku.android.log.BLog

internal object StartupPreloader {
    private var startupInited = false
    private var modResourcesInited = false
    private var mainActivityInited = false

    @JvmStatic
    val liveInstallState = AtomicInteger(0)

    /**
     * 菜单未初始化的、需要初始化
     */
    private fun initMenuIfNeeded() {
        val menuV2Manager = MenuV2Manager
        // Skips menu setup when the API has already assigned the menu.
        if (!menuV2Manager.hasAssignedByApi) {
            menuV2Manager.initMenu()
        }
    }

    /**
     * 发送 com.bilibili.action.IDENTITY_CHANGED 广播
     */
    private fun sendIdentityChangedBroadcast(activity: Activity) {
        // The passport token is read from the "bili.passport.auth" preferences and sent as the
        // broadcast's identity extra.
        val token = SharedPreferencesHelper(activity, "bili.passport.auth", true).optString(
            PassportStorage.TOKEN_SHARE_SDK_KEY, ""
        )
        val intent = Intent("com.bilibili.action.IDENTITY_CHANGED")
        intent.putExtra("identity", token)
        // Limits delivery to receivers in this app's own package.
        intent.setPackage(activity.packageName)
        activity.sendBroadcast(intent)
    }

    private fun runWhenPreloadAllowed(function: () -> Unit) {
        if (TopSpeedHelper.isTopSpeed()) {
            // Status defaults to 1 when unset. A status of 1 runs the work now, 2 runs it once on
            // the first idle of the calling thread's queue, and any other value skips it. Outside
            // top-speed mode the work always runs immediately.
            val statusValue = ConfigManager.config().get("performance.web_resource_preload_status")?.toInt() ?: 1
            when (statusValue) {
                1 -> {
                    function.invoke()
                }
                2 -> {
                    // Looper.myQueue() needs the caller to be on a Looper thread such as the main
                    // thread; returning false removes the idle handler after its single run.
                    Looper.myQueue().addIdleHandler {
                        function.invoke()
                        false
                    }
                }
            }
        } else {
            function.invoke()
        }
    }

    fun initStartupTasks(activity: Activity) {
        if (!startupInited) {
            // The flag is set before the steps run, so any later call is skipped, even after a
            // failing step.
            startupInited = true

            PageSpeedStatisticsHelper.init()

            initPlatformDependencies()
            createChannelSynchronizer(activity)
            initMenuIfNeeded()
            sendIdentityChangedBroadcast(activity)

            DexOptExecutor.Builder().build().execute()

            BenchmarkExecutor.start()
        }
    }


    fun onMainActivityCreated(activity: Activity) {
        if (!mainActivityInited) {
            mainActivityInited = true
            KoomInitializer.init(FoundationAlias.getFapp(), false)
            MemoryMonitor2.start()

            val webViewManager = WebViewManager
            BLog.d("PreloadSDKTag", "MainActivity preloadMode: ${webViewManager.getPreloadingMode()}")
            // KFCHybridV2 is only initialized when WebViewManager reports preloading mode on, and
            // then under the same preload gate as web resources.
            if (webViewManager.getPreloadingMode() == true) {
                // 在允许预加载时初始化 KFCHybridV2
                runWhenPreloadAllowed {
                    BLog.d("PreloadSDKTag", "do initKFCHybridV2")
                    WebViewManager.initKFCHybridV2()
                }
            }
        }
    }

    private fun createChannelSynchronizer(activity: Activity) {
        // If no ITVChannel is registered with the router, the ?. call skips channel setup; the
        // callback only logs a non-null error.
        BLRouter.get(ITVChannel::class.java)?.createChannelMediaSynchronizer(activity) { e ->
            if (e != null) {
                BLog.i(
                    "PreloadSDKTag",
                    "create channel error, message: ${e.message}, stack: ${e.stackTraceToString()}"
                )
            }
        }
    }

    fun initThirdPartyLogin() {
        BLRouter.get(IThirdPartyLoginInitializer::class.java)?.init()
        ThirdPartyLoginCenter.initProviderByCurrentChannel()
    }

    /**
     * 安装直播插件
     */
    fun installLivePlugin() {
        // 0 means no install is in progress or done; 1 marks a running install, so repeated calls
        // return early.
        if (liveInstallState.get() == 0) {
            liveInstallState.set(1)
            TribeHelper.getAndInstall("live",
                object : BundleCallback {
                    override fun onError(t: Throwable) {
                        // Resets to 0 so that a later installLivePlugin call can try again.
                        liveInstallState.set(0)

                        BLog.i(
                            "PreloadSDKTag",
                            "installLiveP2P error: ${t.cause} ${t.message} "
                        )
                    }

                    override fun onSuccess() {
                        // A state of 2 keeps every later call from installing again.
                        liveInstallState.set(2)

                        BLog.i(
                            "PreloadSDKTag",
                            "installLiveP2P success} "
                        )
                    }

                }
            )
        }
    }


    fun preloadWebResources() {
        BLog.d("PreloadSDKTag", "doWebResourcePreload")
        ModConfigurationsHolderV2.preload(FoundationAlias.getFapp())
    }

    fun preloadWebResourcesWhenAllowed() {
        // 预加载前端配置
        runWhenPreloadAllowed {
            preloadWebResources()
        }
    }

    fun initPlatformDependencies() {
        TraceAutoReportHelper.loadWhiteList()
    }

    fun preloadCnyLiveResource() {
        CnyLiveHelper.handleCnyLiveResource()
    }

    fun resetMessageDialog() {
        ForcePopupHelper.handlePopupResource()
    }

    /**
     * 初始化Mod框架
     */
    fun initModResources() {
        if (!modResourcesInited) {
            modResourcesInited = true
            // The YstDynamicManager flag keeps the Mod provider from being set up twice when
            // another path already did it; updateAll still runs on this method's first call either
            // way.
            if (!YstDynamicManager.isModManagerInited()) {
                YstDynamicManager.setModManagerInited()
                ModResourceProvider.init(
                    ModConfig.Builder(EnvManager.getCurrent() != Env.PROD)
                        .setReportConfigDelegate(NeuronReportDelegate())
                        .build()
                )
                ModResourceProvider.startup(FoundationAlias.getFapp())
                ModResourceSentry.onModFakeInitComplete()
                ModResourceSentry.recordResUpdate {
                    BiliContext.application()
                }
            }
            ModResourceClient.getInstance().updateAll(FoundationAlias.getFapp())
        }
    }

}
