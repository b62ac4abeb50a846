package com.galrator.tv.yst.tribe

import app.core.InProcessBundleService
import com.bilibili.api.BiliConfig
import com.bilibili.base.BiliContext
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.foundation.env.EnvManager
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import com.bilibili.lib.tribe.core.Tribe
import com.bilibili.nativelibrary.LibBili
import com.bilibili.tribe.extra.TribeFawkesImpl
import com.bilibili.tribe.extra.TribeHelper
import tv.danmaku.android.log.BLog
import tv.danmaku.android.util.CpuUtils

/**
 * Sets up the bundle (tribe) SDK after TribeRouterSetup has set up the router: installs the
 * bundle manager on TribeHelper, then starts the bundle checks of TribeStatus. Only the main
 * process fetches bundles; later calls do nothing.
 */
object TribeSdkInitializer {

    private var initialized = false

    private var bundleServiceInstalled = false

    /** The app's bundles (TribeStatus checks them); their router modules are built in. */
    private val BUNDLES = listOf(
        "primary", "secondary", "chronos", "player", "ui", "video", "projection", "vip", "account", "cts", "tab"
    )

    @JvmStatic
    @Synchronized
    fun init() {
        // Every process that sets up the router gets the bundle service that Tribe reads.
        if (!bundleServiceInstalled) {
            bundleServiceInstalled = true
            Tribe.service = InProcessBundleService(
                FoundationAlias.getFapp().classLoader,
                FoundationAlias.getFapps().versionCode.toLong(),
                FoundationAlias.getFapps().versionName,
                BUNDLES
            )
        }
        if (initialized || !BiliContext.isMainProcess()) {
            return
        }
        initialized = true
        val app = FoundationAlias.getFapp()
        // Query parameters and headers are lambdas, so values such as the network type are read
        // on each request.
        TribeHelper.tribeFawkes = TribeFawkesImpl(
            app = app,
            buildSn = FoundationAlias.getFapps().fawkesBuildSN,
            appKey = FoundationAlias.getFapps().fawkesAppKey,
            okClient = OkHttpClientWrapper.get(),
            queriesFunc = {
                mutableMapOf(
                    "appkey" to BiliConfig.getAppKey(),
                    "abi" to CpuUtils.getMyCpuArch2(app).value,
                    "mobi_app" to FoundationAlias.getFapps().mobiApp,
                    "appid" to FoundationAlias.getFapps().appId,
                    "host_ver" to FoundationAlias.getFapps().fawkesBuildSN,
                    "vn" to FoundationAlias.getFapps().versionName,
                    "iv" to FoundationAlias.getFapps().internalVersionCode.toString(),
                    "build" to FoundationAlias.getFapps().versionCode.toString(),
                    "screen" to FoundationAlias.getFdevices().screen,
                    "brand" to FoundationAlias.getFdevices().brand,
                    "model" to FoundationAlias.getFdevices().model,
                    "env" to EnvManager.getCurrent().label,
                    "ov" to FoundationAlias.getFdevices().osVersion.toString(),
                    "channel" to BiliConfig.getChannel(),
                    "nt" to ConnectivityMonitor.getInstance().network.toString()
                )
            },
            headersFunc = {
                mutableMapOf(
                    "buvid" to BuvidHelper.getInstance().buvid,
                    "app-key" to FoundationAlias.getFapps().fawkesAppKey,
                    "env" to EnvManager.getCurrent().label,
                    "User-Agent" to BiliConfig.getAppDefaultUA()
                )
            },
            signQueryFunc = { LibBili.signQuery(it).toString() },
            eventLisFactory = TribeEventReporter.ReporterFactory(),
            abFunc = { _, defaultValue -> defaultValue },
            loggerFunc = { tag, message, throwable -> BLog.e(tag, message, throwable) }
        )
        TribeStatus.checkOtherTribe()
    }
}
