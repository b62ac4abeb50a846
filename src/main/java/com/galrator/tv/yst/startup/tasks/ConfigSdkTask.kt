/*
 * Configures the network, config, account and reporting libraries for the main, :projection_screen
 * and :stats processes, and is listed by name as a dependency of the log, thread-pool and id
 * tasks. init first hands BiliConfig a delegate, most of whose getters look up device, account,
 * speed and mode state when called. It then initializes Foundation with a BLKV preference file,
 * sets debug and environment, and runs AccountStartup and BLConfigManager. Next it writes
 * AppBuildConfig, injects the native library directory, and starts connectivity, online params,
 * InfoEyes and Neurons. It ends by refreshing the buvid and returning its simple class name.
 */
package com.galrator.tv.yst.startup.tasks

import android.content.Context
import android.os.Build
import android.util.Log
import app.core.AppInfoProvider
import app.core.DeviceIdentity
import app.core.InfoEyesDelegate
import app.core.NativeLibInjector
import app.core.TeenagerModeManager
import app.core.XTraceIdHolder
import com.bilibili.api.BiliConfig
import com.bilibili.api.base.Config
import com.bilibili.base.BiliContext
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.Foundation
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.foundation.env.Env
import com.bilibili.lib.foundation.env.EnvManager
import com.bilibili.lib.infoeyes.InfoEyesManager
import com.bilibili.lib.neuron.api.Neurons
import com.galrator.tv.yst.MainApplication
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.danmaku.ChronosConfigDelegate
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.support.AccountStartup
import com.galrator.tv.yst.support.MssConfig
import com.galrator.tv.yst.support.OnlineParamsHelper
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.ui.introduction.IntroductionActivity
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.vallevan.lib.startup.annotation.MultiProcess
import com.vallevan.lib.startup.dispatcher.AndroidStartup
import java.io.File
import java.util.HashMap
import tv.danmaku.android.log.BLog
import tv.danmaku.app.AppBuildConfig
import tv.danmaku.app.EnvConfig

@MultiProcess(
    process = [
        "main",
        ":projection_screen",
        ":stats",
    ]
)
class ConfigSdkTask : AndroidStartup<String>() {
    override fun initOnMainThread(): Boolean {
        return true
    }

    override fun waitOnMainThread(): Boolean {
        return true
    }

    override fun init(context: Context): String? {
        Log.i("YstStartUp", "init BiliConfig")
        // The delegate captures init's context for getAccessKey and getChannel; the other getters
        // reach the application through BiliContext.
        BiliConfig.init(
            object : BiliConfig.Delegate {
                override fun getBrand(): String {
                    return Build.BRAND
                }

                override fun getAccessKey(): String {
                    return BiliAccount.get(context).getAccessKey()
                }

                override fun getMobiApp(): String {
                    return "android_tv_yst"
                }

                override fun getBrandUid(): String {
                    return "0"
                }

                override fun getModel(): String {
                    // The !! means BiliContext.application() must be set whenever the model is
                    // requested; an empty client type falls back to Build.MODEL.
                    var model = TvUtils.getClientType(BiliContext.application()!!)
                    if (model.isEmpty()) {
                        model = Build.MODEL
                    }
                    return model
                }

                override fun getBiliVersionCode(): Int {
                    return FoundationAlias.getFapps().internalVersionCode
                }

                override fun audioFilterModeChanged(): Boolean {
                    // Here and in getAudioFilterMode, the application is passed as is, possibly
                    // null, without !!.
                    return TvUtils.audioFilterModeChanged(BiliContext.application())
                }

                override fun getAppDefaultUA(): String {
                    return "Mozilla/5.0 BiliTV/1.8.9"
                }

                override fun getMpiType(): String {
                    return TvUtils.getMpiType()
                }

                override fun getMpiModel(): String {
                    return TvUtils.getMpiModel(BiliContext.application()!!)
                }

                override fun getMpiId(): String {
                    return TvUtils.getMpiId(BiliContext.application()!!)
                }

                override fun getCpuInfo(): String {
                    return Build.HARDWARE
                }

                override fun getXTraceId(): String {
                    return XTraceIdHolder.instance.traceId()
                }

                override fun getAppKey(): String {
                    return "@Deprecated"
                }

                override fun getAppSecret(): String {
                    return "@Deprecated"
                }

                override fun getChannel(): String? {
                    return DeviceIdentity.getChannel(context)
                }

                override fun getTeenagerMode(): Int {
                    return TeenagerModeManager.getInstance().getTeenagerMode()
                }

                override fun getTeenagerModeTimeAvailable(): Long {
                    // Two hours in milliseconds: 60 × 60 × 2 × 1000 = 7,200,000, computed as an
                    // Int, which it fits, and then widened to Long.
                    return (60 * 60 * 2 * 1000).toLong()
                }

                override fun isProductTopSpeed(): Boolean {
                    return TopSpeedHelper.topSpeedProduct
                }

                override fun getTopSpeed(): String {
                    // Super speed is checked first, so when both helpers report true the result is
                    // "2", not "1".
                    return if (TopSpeedHelper.isSuperSpeedTakeEffect()) "2" else if (TopSpeedHelper.isTopSpeed()) "1" else "0"
                }

                override fun getAudioFilterMode(): Int {
                    return TvUtils.getAudioFilterMode(BiliContext.application())
                }

                override fun getHomeMode(): Int {
                    return HomeModeStorage.getInstance().currentAccountMode
                }

                override fun getSettingHomeModeSwitch(): Boolean {
                    return TvPreferenceHelper.getSettingHomeModeSwitch(BiliContext.application())
                }

                override fun isChildLock(): Boolean {
                    return ChildModeManager.isChildLock()
                }

                override fun getCustomParams(): Map<String, String>? {
                    // The map is built fresh on each call; cpu and the mpi entries come from this
                    // delegate's own getters through Kotlin property syntax, so they match what
                    // getCpuInfo and the getMpi methods return.
                    val fourk = if ((TvUtils.isSupport4K())) "1" else "0"
                    val apps: MutableMap<String, String> = HashMap()
                    apps.put("fourk", fourk)
                    apps.put(
                        "explor_attr",
                        TvUtils.getLabForceParams(BiliContext.application()!!).toString()
                    )
                    apps.put("cpu", cpuInfo)
                    apps.put("mpi_id", mpiId)
                    apps.put("mpi_type", mpiType)
                    apps.put("mpi_model", mpiModel)
                    val resourceId = TransitionHandler.getInstance().resource
                    // A null resource becomes an empty string and a null outside flag counts as
                    // false, so no value in the map is null.
                    apps["resource_id"] = resourceId ?: ""
                    val fromOut = TransitionHandler.getInstance().outside
                    apps["from_out"] = if (fromOut ?: false) "1" else "0"
                    // The value is "0" only when shouldShowPopup is true and isPopDismissed is
                    // false; a dismissed popup, for example, gives "1" regardless.
                    apps["first_start"] =
                        if (IntroductionActivity.isPopDismissed() || !IntroductionActivity.shouldShowPopup()) "1" else "0"

                    return apps
                }
            }
        )
        Log.i("YstStartUp", "init Foundation")
        // Foundation uses MainApplication's instance rather than init's context, and keeps its
        // preferences in foundation.sp under the files directory.
        Foundation
            .init(
                MainApplication.getInstance(),
                BLKV.getBLSharedPreferences(
                    MainApplication.getInstance(),
                    File(MainApplication.getInstance().getFilesDir(), "foundation.sp"),
                    true,
                    8192
                ),
                Foundation.Configuration2(
                    108900
                )
            )
        Config.setDebug(false)
        // Only release or upgrade builds are forced to PROD; otherwise, whatever environment
        // EnvManager already holds stays current.
        if (EnvConfig.isBuildRelease() || EnvConfig.isUpgrade()) {
            EnvManager.setCurrent(Env.PROD)
        }
        Log.i("YstStartUp", "init ConfigManager")

        AccountStartup.setup(MainApplication.getInstance())
        Log.i("YstStartUp", "init BLConfigManager")
        BLConfigManager.init(context, ChronosConfigDelegate())
        Log.i("YstStartUp", "init BLConfigManager end")

        MssConfig.syncFromRemote()

        val ctx: Context = context
        // These build values are assigned at runtime; 108900 also appears in
        // Foundation.Configuration2 and ADTask, and nothing ties the copies together, so a version
        // change touches each of them.
        AppBuildConfig.apply {
            DEBUG = false
            VERSION_CODE = 108900
            VERSION_NAME = "1.8.9"
            APPLICATION_ID = "com.galrator.tv.yst"
            DEFAULT_CHANNEL = "master"
        }
        // getDir creates the directory if it is absent and returns it; Android stores it as
        // app_lib inside the app's private data directory.
        val soDir = ctx.applicationContext.getDir("lib", Context.MODE_PRIVATE)
        // Any Throwable from the injection is caught and only a fixed message is logged, so
        // startup continues; the throwable itself is not passed to BLog.
        try {
            NativeLibInjector.inject(
                ctx.classLoader.parent,
                soDir
            )
        } catch (e: Throwable) {
            BLog.e("chronos", "inject nativeLibraryDirectories error application")
        }
        ConnectivityMonitor.getInstance().startup(context)
        OnlineParamsHelper.initialize(context)
        OnlineParamsHelper.upToDate()
        InfoEyesManager.initialize(context, InfoEyesDelegate())
        // Neurons is initialized here with AppInfoProvider; HeartbeatReports.reportDurationHeart
        // reports through Neurons.report.
        Neurons.initialize(context, AppInfoProvider())

        // Refreshing the buvid is the last step, after connectivity, online params and both
        // reporting clients are set up.
        TvUtils.refreshBuvid()

        return ConfigSdkTask::class.java.simpleName
    }
}
