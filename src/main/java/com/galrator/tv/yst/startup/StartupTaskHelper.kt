/*
 * Runs the application's process startup, either as one long fixed sequence or as a set of startup
 * tasks. attachBaseContext installs a BiliConfig delegate and initializes Foundation, while
 * onCreate sets the build constants, injects a native library directory and then calls
 * serialInitial. serialInitial later reads BiliConfig and Foundation values, so attachBaseContext
 * must run first. Many steps in serialInitial are limited to the main process, or to processes
 * whose name contains "projection_screen" or "web". Slower work is posted to handler thread 2 or
 * to an idle handler, and initTasks hands a task list to StartupManager instead of running the
 * serial path.
 */
package com.galrator.tv.yst.startup

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.http.HttpResponseCache
import android.os.Build
import android.os.Looper
import android.os.StrictMode
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.FragmentManager
import app.core.AppFixer
import app.core.AppInfoProvider
import app.core.BThreadPoolHelper
import app.core.BiliIdManager
import app.core.BlockMonitor
import app.core.BuildIdHelper
import app.core.BuvidExtHelper
import app.core.ContextProvider
import app.core.DeviceIdentity
import app.core.DeviceInfoProvider
import app.core.DexOptExecutor
import app.core.ExclusionConfig
import app.core.InfoEyesConfigProvider
import app.core.KoomInitializer
import app.core.LogHelper
import app.core.LuaReportForwarder
import app.core.NativeLibInjector
import app.core.NetworkInitializer
import app.core.NeuronReportDelegate
import app.core.PlatformInitializer
import app.core.SvgaCacheManager
import app.core.TeenagerModeManager
import app.core.VipQualityProvider
import app.core.WebPreloadConfig
import app.core.XTraceHelper
import app.core.YstStartupState
import com.bilibili.api.BiliConfig
import com.bilibili.api.base.Config
import com.bilibili.base.BiliContext
import com.bilibili.base.SharedPreferencesHelper
import com.bilibili.base.connectivity.ConnectivityMonitor
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.api.EnvironmentManager
import com.bilibili.lib.biliid.internal.buvid.refactor.DrmIdHelper
import com.bilibili.lib.biliid.utils.device.HwIdHelper
import com.bilibili.lib.biliid.utils.device.PhoneIdHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blkv.BLKV
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.foundation.Foundation
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.foundation.env.Env
import com.bilibili.lib.foundation.env.EnvManager
import com.bilibili.lib.image.ImageLoaderHelper
import com.bilibili.lib.infoeyes.InfoEyesManager
import com.bilibili.lib.media.ResolveConfig
import com.bilibili.lib.media.resolver.params.DeviceInfo
import com.bilibili.lib.media.resolver.resolve.MediaResolveProvider
import com.bilibili.lib.media.util.MediaResolveReportWrapper
import com.bilibili.lib.mod.ModConfig
import com.bilibili.lib.mod.ModResourceProvider
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.lib.passport.PassportStorage
import com.bilibili.lib.tribe.core.Tribe
import com.bilibili.lib.tribe.core.api.BundleInfo
import com.bilibili.okretro.utils.MemUtil
import com.bilibili.opd.app.bizcommon.hybridruntime.preload.startWarm
import com.bilibili.opd.app.bizcommon.hybridruntime.web.ModConfigurationsHolderV2
import com.bilibili.pvtracker.PageViewTracker
import com.opensource.svgaplayer.SVGAParser
import com.opensource.svgaplayer.utils.log.SVGALogger
import com.obbetia.angel.voice.api.VoiceScenesClient
import com.tencent.bugly.Bugly
import com.tencent.bugly.crashreport.CrashReport
import com.galrator.tv.yst.MainApplication
import com.galrator.tv.yst.ad.BCMInitializer
import com.galrator.tv.yst.child.ChildModeManager
import com.galrator.tv.yst.danmaku.ChronosConfigDelegate
import com.galrator.tv.yst.font.FontManager
import com.galrator.tv.yst.helper.laser.LaserHelper
import com.galrator.tv.yst.memory.monitor.MemoryMonitor2
import com.galrator.tv.yst.mod.ModResourceSentry
import com.galrator.tv.yst.player.menu.v2.MenuV2Manager
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.preference.storage.HomeModeStorage
import com.galrator.tv.yst.report.crash.bugly.CrashReporter
import com.galrator.tv.yst.startup.heartbeat.HeartbeatReports
import com.galrator.tv.yst.startup.task.TribeTask
import com.galrator.tv.yst.startup.tasks.ADTask
import com.galrator.tv.yst.startup.tasks.BLogTask
import com.galrator.tv.yst.startup.tasks.BThreadPoolTask
import com.galrator.tv.yst.startup.tasks.BiliIdsTask
import com.galrator.tv.yst.startup.tasks.ConfigSdkTask
import com.galrator.tv.yst.startup.tasks.DelayTask
import com.galrator.tv.yst.startup.tasks.FringerPrintTask
import com.galrator.tv.yst.startup.tasks.ImageLoaderTask
import com.galrator.tv.yst.startup.tasks.ModManagerTask
import com.galrator.tv.yst.startup.tasks.NetLibTask
import com.galrator.tv.yst.startup.tasks.OtherIdpTask
import com.galrator.tv.yst.startup.tasks.OtherTask
import com.galrator.tv.yst.startup.tasks.PerformanceSdkTask
import com.galrator.tv.yst.startup.tasks.PreConnectTask
import com.galrator.tv.yst.startup.tasks.RouteTask
import com.galrator.tv.yst.startup.tasks.SvgaPlayerTask
import com.galrator.tv.yst.startup.tasks.TribeLoadDexTask
import com.galrator.tv.yst.startup.tasks.TvAssistantMainInitTask
import com.galrator.tv.yst.support.AccountStartup
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.OnlineParamsHelper
import com.galrator.tv.yst.support.ServerClock
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.XiaomiInstantHelper
import com.galrator.tv.yst.support.moss.MossHelper
import com.galrator.tv.yst.tribe.TribeAdPreloader
import com.galrator.tv.yst.tribe.TribeRouterSetup
import com.galrator.tv.yst.tribe.TribeSdkInitializer
import com.galrator.tv.yst.ui.introduction.IntroductionActivity
import com.galrator.tv.yst.ui.transition.TransitionHandler
import com.galrator.tv.ystdynamicview.YstDynamicManager
import com.galrator.yst.performanceinspector.StartupPreloader
import com.vallevan.lib.startup.StartupManager
import com.vallevan.lib.tribe.ITvAssistantMainInit
import com.vallevan.lib.util.traceReport
import java.io.File
import java.util.concurrent.Executors
import tv.danmaku.android.log.BLog
import tv.danmaku.app.AppBuildConfig
import tv.danmaku.app.EnvConfig

object StartupTaskHelper {
    private const val TAG = "StartupTaskHelper"

    /**
     * Only forwards the flag held by YstStartupState; it does not itself choose between initTasks
     * and onCreate.
     */
    fun isNewStartupEnabled(): Boolean {
        return YstStartupState.instance.isNewStartupEnabled()
    }

    /**
     * The returned service is thrown away. The only effect is that USER_SERVICE is looked up
     * through the application instance, not through an activity context.
     */
    fun fixSystemLeak() {
        MainApplication.getInstance().getSystemService(Context.USER_SERVICE)
    }
    
    /**
     * Gives "" if reading the ABI fields throws. Otherwise it joins the ABIs with Kotlin's default
     * ", " separator, for example "arm64-v8a, armeabi-v7a, armeabi". The pair CPU_ABI/CPU_ABI2 is
     * read only below API 21, where SUPPORTED_ABIS does not exist.
     */
    private fun getABIsStr(): String {
        var abiStr = ""
        try {
            abiStr = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Build.SUPPORTED_ABIS.joinToString()
            } else {
                arrayOf(Build.CPU_ABI, Build.CPU_ABI2).joinToString()
            }
        } catch (e: Throwable) {
        }

        return abiStr
    }

    /**
     * Gives "" if there is no application yet, if the service is not an ActivityManager, or if no
     * configuration info is returned. The safe cast and the elvis operator turn each of those
     * cases into "" instead of an exception.
     */
    private fun getGlEsVersion(): String {
        val application = BiliContext.application()
        val am = application?.applicationContext?.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        return am?.deviceConfigurationInfo?.glEsVersion ?: ""
    }
    
    /**
     * Main process only. The warm-up lambda is called later to fetch whatever context is current
     * at that time, so it does not capture the application context now.
     */
    private fun initWebOffline() {
        if (BiliContext.isMainProcess()) {
            startWarm(WebPreloadConfig()) {
                ContextProvider.getCurrentContext()
            }
            ModConfigurationsHolderV2.preload(FoundationAlias.getFapp())
        }
    }

    /**
     * Computed on first access and then cached for the life of the process. Later changes to the
     * local top-speed setting are not seen until the process restarts.
     */
    val topSpeed: Boolean by lazy {
        TopSpeedHelper.isTopSpeedLocal()
    }
    /**
     * True only when thin config is enabled and top speed is on. Because && short-circuits,
     * topSpeed is not forced when thin config is disabled.
     */
    val thinConfig: Boolean by lazy {
        YstStartupState.instance.isThinConfigEnabled() && topSpeed
    }

    /**
     * Called from onCreate. Its steps run in the order written, so a step may rely on anything set
     * up above it. Work posted to HandlerThreads runs later on thread 2, so the code that follows
     * must not depend on those posted tasks having finished.
     */
    private fun serialInitial(application: Application){
        Config.setDebug(false)
        AccountStartup.setup(application)
        BThreadPoolHelper.init()
        // Gets a fresh cached thread pool of its own instead of the BThreadPoolHelper pool that
        // was just initialized.
        DrmIdHelper.init(Executors.newCachedThreadPool(), true)
        
        NetworkInitializer.init(application)
        
        OnlineParamsHelper.initialize(application)

        BLConfigManager.init(application, ChronosConfigDelegate())
        
        ChildModeManager.init()

        Neurons.initialize(application, AppInfoProvider())
        LogHelper.init(application)
        // Posted so that starting the connectivity monitor does not block this thread. Anything
        // that reads connectivity state before the post runs may see an unstarted monitor.
        HandlerThreads.getHandler(2).post {
            ConnectivityMonitor.getInstance().startup(application)
        }
        // The buvid is refreshed before the BiliId delegate and the fingerprint reset, and both of
        // those may read it.
        TvUtils.refreshBuvid()
        initBiliIds()
        initFingerprint()
        
        FragmentManager.enableDebugLogging(false)

        // 初始化InfoEyes
        InfoEyesManager.initialize(application, InfoEyesConfigProvider())

        ImageLoaderHelper.init(application)
        
        PlatformInitializer.init(application)

        NetworkInitializer.prefetchDns()

        // Moss and the laser helper are set up only in the main process and in processes whose
        // name contains "projection_screen"; every other process skips them.
        if (BiliContext.isMainProcess()
            || BiliContext.currentProcessName().contains("projection_screen")) {
            MossHelper.init(application)
            LaserHelper.init(application)
        }
        
        // On API 24 and above this replaces any VM policy already set with an empty one (see
        // initStrictMode).
        initStrictMode()
        
        // Read once here and reused by initBugly and by both XiaomiInstantHelper calls below.
        val channel = ChannelHelper.getChannel(application)
        
        // This is the no-argument overload. It only installs the report and device-info delegates;
        // it does not initialize MediaResolveProvider itself.
        initMediaResolveProvider()
        
        // Crash reporting is configured asynchronously on thread 2, after the rest of this method
        // has already moved on.
        HandlerThreads.getHandler(2).post { 
            initBugly(channel)
        }

        // 初始化心跳
        if (BiliContext.isMainProcess()) {
            HeartbeatReports.launchDurationHeartBeat()
        }
        
        // 设备等级（低端机与高端机）
        TvUtils.initDeviceLevel()
        // 初始化pageview上报
        val pvReportForce = TextUtils.equals(
            ConfigManager.config().get("yst.pv_report_force", "0"),
            "1"
        )
        // pvReportForce is true only when the remote value is exactly "1". A missing key falls
        // back to "0", which means false.
        PageViewTracker.getInstance().init(application, pvReportForce)

        if (BiliContext.isMainProcess()) {
            // Online params are refreshed off this thread. The menu is initialized from its
            // default only if an API response has not already assigned it.
            HandlerThreads.post(2) {
                OnlineParamsHelper.upToDate()
                if (!MenuV2Manager.hasAssignedByApi) {
                    MenuV2Manager.initMenu()
                }
            }
            // 空闲时发布一个identity广播
            Looper.myQueue().addIdleHandler {
                Log.d("MainApplication", "addIdleHandler");
                val mSp = SharedPreferencesHelper(
                    application,
                    "bili.passport.auth",
                    true
                )
                val identityStr = mSp.optString(PassportStorage.TOKEN_SHARE_SDK_KEY, "")
                val intent = Intent("com.bilibili.action.IDENTITY_CHANGED")
                intent.putExtra("identity", identityStr)
                intent.setPackage(application.packageName)
                application.sendBroadcast(intent)
                false
            }
            if (BiliConfig.isKukaiBrand()) {
                VoiceScenesClient.init(application)
            }
        }

        // Tribe routing and the SDK are set up in the main process and in processes whose name
        // contains "projection_screen" or "web". That is a wider set than the Moss/laser check
        // above.
        if (BiliContext.isMainProcess()||
            BiliContext.currentProcessName().contains("projection_screen") ||
            BiliContext.currentProcessName().contains("web")) {
            TribeRouterSetup.setUp(application)
            TribeSdkInitializer.init()
        }

        if (BiliContext.isMainProcess()) {
            // The router may return no implementation, and then the safe call skips init. Any
            // exception is logged and swallowed, so startup continues.
            try {
                BLRouter.get(ITvAssistantMainInit::class.java)?.init(application)
            } catch (t: Throwable) {
                BLog.w(TAG, "init TvAssistantMainInit failed", t)
            }
        }

        // Only posts work to thread 2. AppBuildConfig.buvid is assigned on the next line before
        // that work is guaranteed to run.
        printAppLog()
        AppBuildConfig.buvid = TvUtils.getBuvid()

        if (BiliContext.isMainProcess()) {
            XiaomiInstantHelper.init(application, channel)
            XiaomiInstantHelper.fetch(application, channel)
        }
        BuildIdHelper.init(FoundationAlias.getFapps().fawkesBuildSN)

        if (BiliContext.isMainProcess()) {
            // Reading thinConfig here forces both lazy values the first time in the main process.
            BlockMonitor.start2(application, thinConfig)
            KoomInitializer.init(application, false)
            MemoryMonitor2.start()
        }

        initModManager()

        // 初始化字体管理者
        initFontManager()
        // web离线包初始化
        initWebOffline()

        initDynamic()
        
        initSvgaPlayer()

        // Foundation logging gets its second stage on thread 2, only in the main process or a
        // "projection_screen" process.
        if (BiliContext.isMainProcess()
            || BiliContext.currentProcessName().contains("projection_screen")) {
            HandlerThreads.post(2) {
                LogHelper.initFoundation2(application)
            }
        }
        
        // The reflective dialog suppression is attempted only on API 28 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            closeAndroidAPIWarningDialog()
        }
        
        if (BiliContext.isMainProcess()) {
            DexOptExecutor.Builder().build().execute()
        }

        if (BiliContext.isMainProcess()) {
            TribeAdPreloader.loadDex()
            StartupPreloader.initThirdPartyLogin()
        }

    }

    /**
     * Must run before onCreate/serialInitial, because those read BiliConfig and Foundation values
     * that are installed here. BiliContext.application() is force-unwrapped in the main-process
     * branch, so it must already be set by then.
     */
    fun attachBaseContext(base: Context) {
        // 初始化BCM
        if (BiliContext.isMainProcess()) {
            val application = BiliContext.application()!!
            // The product name, the version code and the user agent passed here match the
            // constants that the delegate and onCreate use.
            BCMInitializer.init(
                application,
                "android_tv_yst",
                108900,
                "Mozilla/5.0 BiliTV/1.8.9"
            )
        }

        // 初始化app库
        val delegate = object : BiliConfig.Delegate {
            override fun getAppKey(): String {
                return "@Deprecated"
            }

            override fun isChildLock(): Boolean {
                return ChildModeManager.isChildLock()
            }

            override fun getMobiApp(): String {
                return "android_tv_yst"
            }

            override fun getAppSecret(): String {
                return "@Deprecated"
            }

            override fun getChannel(): String? {
                return DeviceIdentity.instance.getChannel(base)
            }

            override fun getAppDefaultUA(): String {
                return "Mozilla/5.0 BiliTV/1.8.9"
            }

            override fun audioFilterModeChanged(): Boolean {
                return TvUtils.audioFilterModeChanged(BiliContext.application())
            }

            override fun getAudioFilterMode(): Int {
                return TvUtils.getAudioFilterMode(BiliContext.application())
            }

            // Uses the client type from TvUtils when it is non-empty, and falls back to
            // Build.MODEL otherwise.
            override fun getModel(): String {
                val application = BiliContext.application()!!
                var type = TvUtils.getClientType(application)
                if (type.isEmpty()) {
                    type = Build.MODEL
                }
                return type
            }

            override fun getBiliVersionCode(): Int {
                return FoundationAlias.getFapps().internalVersionCode
            }

            override fun getXTraceId(): String {
                return XTraceHelper.instance.createTraceId()
            }

            // Resolved from the base context passed to attachBaseContext, not from BiliContext.
            override fun getAccessKey(): String {
                return BiliAccount.get(base).accessKey
            }

            override fun getMpiId(): String {
                val application = BiliContext.application()!!
                return TvUtils.getMpiId(application)
            }

            override fun getMpiType(): String {
                return TvUtils.getMpiType()
            }

            override fun getMpiModel(): String {
                val application = BiliContext.application()!!
                return TvUtils.getMpiModel(application)
            }

            // Super speed takes precedence: it gives "2" even when plain top speed is also on. Top
            // speed alone gives "1", and neither gives "0".
            override fun getTopSpeed(): String {
                if (TopSpeedHelper.isSuperSpeedTakeEffect()) {
                    return "2"
                }

                return if (TopSpeedHelper.isTopSpeed()) {
                    "1"
                } else "0"
            }

            override fun isProductTopSpeed(): Boolean {
                return TopSpeedHelper.topSpeedProduct
            }

            override fun getBrand(): String {
                return Build.BRAND
            }

            override fun getTeenagerMode(): Int {
                return TeenagerModeManager.getInstance().getTeenagerMode()
            }

            override fun getTeenagerModeTimeAvailable(): Long {
                return 7200000L
            }

            override fun getSettingHomeModeSwitch(): Boolean {
                return TvPreferenceHelper.getSettingHomeModeSwitch(BiliContext.application())
            }

            override fun getHomeMode(): Int {
                return HomeModeStorage.getInstance().currentAccountMode
            }

            override fun getBrandUid(): String {
                return "0"
            }

            override fun getCpuInfo(): String {
                return Build.HARDWARE
            }

            // Builds a new map on every call. Flag values are the strings "1" or "0", and a
            // missing transition resource becomes "".
            override fun getCustomParams(): Map<String?, String?>? {
                if (TvUtils != null) {
                    val is4KSupport = if (TvUtils.isSupport4K()) "1" else "0"
                    val map: MutableMap<String?, String?> = HashMap()
                    //4k支持
                    map["fourk"] = is4KSupport

                    val application = BiliContext.application()!!
                    map["explor_attr"] = TvUtils.getLabForceParams(application).toString()
                    
                    //cpu
                    map["cpu"] = getCpuInfo()


                    //mpi
                    map["mpi_id"] = getMpiId()
                    map["mpi_type"] = getMpiType()
                    map["mpi_model"] = getMpiModel()
                    
                    map["resource_id"] = TransitionHandler.getInstance().resource ?: ""
                    // outside is nullable, so null counts the same as false and gives "0".
                    map["from_out"] = if (TransitionHandler.getInstance().outside == true) "1" else "0"
                    
                    // Gives "1" when the introduction popup has already been dismissed or is not
                    // meant to be shown at all; gives "0" only while it is still pending.
                    map["first_start"] = if (IntroductionActivity.isPopDismissed() || !IntroductionActivity.shouldShowPopup()) "1" else "0"

                    return map
                }

                return null
            }
        }
        // Installs the delegate above. From here on, BiliConfig getters such as getModel and
        // getMpiId route into it.
        BiliConfig.init(delegate);

        // Foundation keeps its data in a BLKV-backed "foundation.sp" file inside the app's files
        // directory, and is given the same version code used elsewhere.
        Foundation.init(
            MainApplication.getInstance(),
            BLKV.getBLSharedPreferences(
                MainApplication.getInstance(),
                File(MainApplication.getInstance().filesDir, "foundation.sp"),
                true,
                8192
            ), Foundation.Configuration2(108900)
        )

        // Forces the production environment for release or upgrade builds. Every other build keeps
        // whatever environment EnvManager already has.
        if (EnvConfig.isBuildRelease() || EnvConfig.isUpgrade()) {
            EnvManager.setCurrent(Env.PROD)
        }
        
        ImageLoaderHelper.release(MainApplication.getInstance())
    }

    /**
     * Sets the AppBuildConfig constants before anything else runs, because later steps read them.
     * It then prepares the class loader and system services, and finally runs the whole serial
     * initialization.
     */
    fun onCreate() {
        val application = MainApplication.getInstance()

        AppBuildConfig.DEBUG = false

        AppBuildConfig.VERSION_CODE = 108900
        AppBuildConfig.VERSION_NAME = "1.8.9"
        AppBuildConfig.APPLICATION_ID = "com.galrator.tv.yst"
        AppBuildConfig.DEFAULT_CHANNEL = "master"
        // getDir creates the directory if it is missing; Android places it under the app data
        // directory with an "app_" prefix. It is injected into the parent of the application's
        // class loader.
        val nativeLibraryDir = application.applicationContext.getDir("lib", Context.MODE_PRIVATE)
        try {
            // A failure is only logged, so startup goes on without the extra native library
            // directory.
            NativeLibInjector.inject(application.classLoader.parent, nativeLibraryDir)
        } catch (e: Throwable) {
            BLog.e("chronos", "inject nativeLibraryDirectories error application")
        }

        fixSystemLeak()

        AppFixer.fix(application)

        serialInitial(application)
    }

    /**
     * Tasks are registered in the order listed. prepare() must be called on the built manager
     * before start(). How the tasks depend on one another and which threads run them is up to
     * StartupManager and each task.
     */
    fun initTasks() {
        val builder = StartupManager.Builder()
            .addTask(ConfigSdkTask())
            .addTask(OtherIdpTask())
            .addTask(BiliIdsTask())
            .addTask(RouteTask())
            .addTask(TribeLoadDexTask())
            .addTask(OtherTask())
            .addTask(ADTask())
            .addTask(ImageLoaderTask())
            .addTask(NetLibTask())
            .addTask(BLogTask())
            .addTask(BThreadPoolTask())
            .addTask(TribeTask())
            .addTask(FringerPrintTask())
            .addTask(ModManagerTask())
            .addTask(PerformanceSdkTask())
            .addTask(TvAssistantMainInitTask())
            .addTask(SvgaPlayerTask())
            .addTask(DelayTask())
            .addTask(PreConnectTask())
        val application = MainApplication.getInstance()
        builder.build(application).prepare().start()
    }

    fun initBiliIds() {
        // Every property uses a getter or a fixed value that is read on access. Channel, mid,
        // accessKey and serverTime are therefore evaluated each time the ID manager asks for them,
        // and follow later logins and logouts.
        BuvidExtHelper.initBuvid(object : BiliIdManager.BiliIdDelegate {
            override val channel: String
                get() {
                    val application = MainApplication.getInstance()
                    // Converts a null or empty channel to "", so the non-null String property
                    // never returns null.
                    var channel = ChannelHelper.getChannel(application)
                    if (TextUtils.isEmpty(channel)) {
                        channel = ""
                    }
                    return channel
                }

            override val mid: String
                get() {
                    val app = MainApplication.getInstance()
                    val account = BiliAccount.get(app)
                    var mid = ""
                    // Gives the numeric mid as a string, for example "12345", only for a logged-in
                    // account; otherwise it gives "".
                    if (account != null && account.isLogin()) {
                        mid = "" + account.mid()
                    }
                    return mid
                }
            override val appId: Int
                get() = 18
            override val appVersion: String
                get() = "1.8.9"
            override val appVersionCode: Int
                get() = 108900
            override val debug: Boolean
                get() = false
            override val packageId: String
                get() = "com.galrator.tv.yst"
            override val relativeApps: String?
                get() {
                    return null
                }
            override val serverTime: Long
                get() {
                    return ServerClock.now()
                }
            // Gives null when no account is logged in, so callers can tell "no key" apart from an
            // empty key.
            override val accessKey: String?
                get() {
                    val app = MainApplication.getInstance()
                    val account = BiliAccount.get(app)
                    if (account != null && account.isLogin()) {
                        val accessKey = "" + account.accessKey
                        return accessKey
                    }
                    return null
                }
            // A new enabled ExclusionConfig is built every time this property is read.
            override val config: ExclusionConfig
                get() = ExclusionConfig.ExclusionConfigBuilder().setEnabled(true).build()
        })
    }

    fun initFingerprint() {
        BuvidExtHelper.resetFingerprint()
    }
    
    /**
     * All of the work runs later on handler thread 2. The bundle list is gathered in every
     * process, but the device report is built, logged and sent only in the main process.
     */
    fun printAppLog() {
        val application = MainApplication.getInstance()
        HandlerThreads.post(2) {
            val bundleInfo = StringBuilder()
            val installedBundles = Tribe.getAllInstalledBundles()
            val iterator = installedBundles.entries.iterator()
            while (iterator.hasNext()) {
                val entry = iterator.next()
                val packageName = entry.key
                val installedBundle: BundleInfo = entry.value
                // Each installed bundle adds one indented line in the form "\n
                // package:versionCode-versionName", for example "\n
                // com.example.bundle:3-1.0.2". No bundles gives an empty string.
                bundleInfo.append("\n    ")
                    .append(packageName)
                    .append(":")
                    .append(installedBundle.versionCode)
                    .append("-")
                    .append(installedBundle.versionName)
            }
            if (BiliContext.isMainProcess()) {
                // Any exception while collecting the fields is logged and the report is dropped;
                // the background task itself does not fail.
                try {
                    val appbaseinfo: HashMap<String, String?> =
                        HashMap<String, String?>()
                    appbaseinfo.put("lite", TopSpeedHelper.isTopSpeed().toString())
                    appbaseinfo.put("versionCode", "108900")
                    appbaseinfo.put("versionName", "1.8.9")
                    appbaseinfo.put("Channel", ChannelHelper.getChannel(application))
                    appbaseinfo.put("brand", Build.BRAND)
                    // This goes through the BiliConfig delegate, so it gives the TvUtils client
                    // type when one is set and Build.MODEL otherwise.
                    appbaseinfo.put("model", BiliConfig.getModel())
                    appbaseinfo.put("AndroidVersion", Build.VERSION.SDK_INT.toString())
                    // Uses the system display metrics in width x height order, for example "1920 x
                    // 1080". initBugly records the opposite order.
                    appbaseinfo.put(
                        "Resolution",
                        Resources.getSystem().getDisplayMetrics().widthPixels.toString() + " x " + Resources.getSystem()
                            .getDisplayMetrics().heightPixels.toString()
                    )
                    appbaseinfo.put("Hardware", Build.HARDWARE)
                    appbaseinfo.put("Board", Build.BOARD)
                    appbaseinfo.put("ABIs", getABIsStr())
                    appbaseinfo.put("buvid", TvUtils.getBuvid())
                    appbaseinfo.put("apiEnv", "" + EnvConfig.getEnv())
                    appbaseinfo.put(
                        "bundleInfo",
                        bundleInfo.toString()
                    )
                    appbaseinfo.put(
                        "buildSN",
                        FoundationAlias.getFapps().fawkesBuildSN
                    )
                    appbaseinfo.put("mpiId", BiliConfig.getMpiId())
                    appbaseinfo.put("mpiType", BiliConfig.getMpiType())
                    appbaseinfo.put("mpiModel", BiliConfig.getMpiModel())
                    appbaseinfo.put("imei", PhoneIdHelper.getImei(application))
                    appbaseinfo.put("mac", HwIdHelper.getWifiMacAddr(application))
                    appbaseinfo.put("ethMac", HwIdHelper.getWireMacAddr())
                    appbaseinfo.put("androidId", PhoneIdHelper.getAndroidId(application))
                    appbaseinfo.put(
                        "buvidDrmEnable", BLConfigManager.getBoolean(
                            "buvid_drmid_enable",
                            false
                        ).toString()
                    )
                    // The drmid key is added only when an ID exists, so the report leaves the key
                    // out instead of sending a null value.
                    if (DrmIdHelper.getDrmId() != null) {
                        appbaseinfo.put("drmid", DrmIdHelper.getDrmId())
                    }
                    appbaseinfo.put(
                        "isFirstStart",
                        EnvironmentManager.getInstance().isFirstStart().toString()
                    )
                    appbaseinfo.put("guid", EnvironmentManager.getInstance().getGuid())
                    appbaseinfo.put("ijkVersion", "ott-release-tv-189-ijk-28350818-99eaca6e")
                    appbaseinfo.put(
                        "processorCount",
                        Runtime.getRuntime().availableProcessors().toString() + ""
                    )
                    appbaseinfo.put("totalMem", MemUtil.getMemoryInfo(application).toString() + "")
                    appbaseinfo.put(
                        "configVersion",
                        ConfigManager.config().version.toString() + ""
                    )
                    val dmkDelegate =
                        ChronosConfigDelegate()
                    appbaseinfo.put("danmakuType", dmkDelegate.danmakuType)
                    appbaseinfo.put(
                        "enableDanmaku",
                        if (BLConfigManager.getBooleanLatency(
                                "danmaku_white_user",
                                false
                            )
                        ) "1" else "0"
                    )
                    appbaseinfo.put("glEsVersion", getGlEsVersion())
                    BLog.i("appbaseinfo", "appbaseinfo:$appbaseinfo")
                    // The map is declared with nullable values but cast to non-null values for
                    // this call, so any null entry (such as a null channel or guid) passes into
                    // the event as it is.
                    Neurons.trackT(
                        true,
                        "ott.deviceinfo",
                        appbaseinfo as Map<String, String>,
                        1
                    )
                } catch (e: Exception) {
                    BLog.e("app base info", "appbaseinfo:$e")
                }
            }
        }
    }

    // 通过反射关闭 Android P 及以上的隐藏 API 警告弹窗
    fun closeAndroidAPIWarningDialog() {
        // Each reflective block has its own try, so a failure in the first block does not skip the
        // second. Exceptions are only printed.
        try {
            val clazz = Class.forName("android.content.pm.PackageParser\$Package")
            val declaredConstructor = clazz.getDeclaredConstructor(String::class.java)
            declaredConstructor.isAccessible = true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        try {
            @SuppressLint("PrivateApi", "SoonBlockedPrivateApi")
            val clazz = Class.forName("android.app.ActivityThread")
            val currentActivityThread = clazz.getDeclaredMethod("currentActivityThread")
            currentActivityThread.setAccessible(true)
            // currentActivityThread is static, so it is invoked with a null receiver. Setting the
            // field to true on the returned instance marks the hidden-API warning as already
            // shown.
            val activityThread = currentActivityThread.invoke(null)
            val mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown")
            mHiddenApiWarningShown.setAccessible(true)
            mHiddenApiWarningShown.setBoolean(activityThread, true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Called on handler thread 2 from serialInitial with the channel read there. The crash
     * callback and the user data are all configured before Bugly.init, and the user ID is set
     * after it.
     */
    fun initBugly(channel: String) {
        val application = MainApplication.getInstance()

        // Bugly
        val strategy = CrashReport.UserStrategy(null)
        strategy.setAppPackageName("com.galrator.tv.yst")
        strategy.setAppChannel(channel)
        // Native crash monitoring is off unless the remote key "enable_bugly_native_stack" is
        // true.
        strategy.setEnableNativeCrashMonitor(BLConfigManager.getBoolean("enable_bugly_native_stack", false))
        strategy.setAppVersion("108900")
        strategy.setAppReportDelay(20000L)
        // Passes whether this is the main process as the upload-process flag, so other processes
        // are configured not to upload.
        strategy.setUploadProcess(BiliContext.isMainProcess())
        strategy.setCrashHandleCallback(object : CrashReport.CrashHandleCallback() {
            // Synchronized on the callback object, so crash callbacks from several threads run one
            // at a time. The returned map pairs each installed bundle's package name with its
            // version code as a string. The crash is also forwarded to CrashReporter before the
            // map is returned.
            @Synchronized
            override fun onCrashHandleStart(
                crashType: Int,
                errorType: String,
                errorMessage: String,
                errorStack: String
            ): MutableMap<String?, String?> {
                val map = HashMap<String?, String?>()
                val installedBundles = Tribe.getAllInstalledBundles()
                val iterator = installedBundles.entries.iterator()
                while (iterator.hasNext()) {
                    val entry = iterator.next()
                    val packageName = entry.key
                    val installedBundle: BundleInfo = entry.value
                    map[packageName] = "" + installedBundle.versionCode
                }
                CrashReporter.reportCrash(crashType, errorType, errorMessage, errorStack)
                return map
            }
        })
        val displayMetrics = application.resources.displayMetrics
        CrashReport.putUserData(application, "buvid", TvUtils.getBuvid())
        CrashReport.putUserData(application, "sn", FoundationAlias.getFapps().fawkesBuildSN)
        // Recorded as height / width, for example "1080 / 1920" on a 1920x1080 landscape screen.
        // This is the reverse of the printAppLog format.
        CrashReport.putUserData(
            application, "resolution",
            "" + displayMetrics.heightPixels + " / " + displayMetrics.widthPixels
        )
        Bugly.init(application, "YOUR_BUGLY_APP_ID", false, strategy)
        // The mid is converted to a string, so a logged-out account's mid value is still set as
        // the user ID.
        CrashReport.setUserId(BiliAccount.get(application).mid().toString() + "")
    }

    /**
     * Main process only. Top-speed mode skips the dynamic-view manager entirely, so the code must
     * not assume YstDynamicManager is initialized when topSpeed is true.
     */
    fun initDynamic() {
        if (BiliContext.isMainProcess()) {
            if (topSpeed) {
                return
            }
            YstDynamicManager.init()
        }
    }

    fun initFontManager() {
        if (BiliContext.isMainProcess()) {
            FontManager.init()
        }
    }
    
    /**
     * Fully initializes MediaResolveProvider with a resolve config: debug off, BiliConfig's
     * default user agent, and the report, device-info and resolver implementation classes given by
     * class.
     */
    fun initMediaResolveProvider(context: Context) {
        MediaResolveProvider.initialize(
            context, ResolveConfig.Builder()
                .setDebug(false)
                .setHttpUserAgent(BiliConfig.getAppDefaultUA())
                .setReportImplClass(LuaReportForwarder::class.java)
                .setDeviceInfoImplClass(DeviceInfoProvider::class.java)
                .setResolverImplClass(VipQualityProvider::class.java)
                .build()
        )
    }

    /**
     * Only installs delegate instances, using the same report and device-info classes that the
     * other overload registers by class.
     */
    fun initMediaResolveProvider() {
        MediaResolveReportWrapper.setDelegate(LuaReportForwarder())
        DeviceInfo.setDelegate(DeviceInfoProvider())
    }

    /**
     * Main process only. The mod provider is initialized with its config and then started. After
     * that the sentry records the fake-init completion and the resource-update hook, and the
     * dynamic manager is told that the mod manager is ready.
     */
    fun initModManager() {
        if (BiliContext.isMainProcess()) {
            // True whenever the current environment is not PROD; it is compared by identity with
            // the Env.PROD constant.
            val releaseEnv = EnvManager.getCurrent() !== Env.PROD
            val modConfig: ModConfig = ModConfig.Builder(releaseEnv)
                    .setReportConfigDelegate(NeuronReportDelegate())
                    .build()
            ModResourceProvider.init(modConfig)
            ModResourceProvider.startup(MainApplication.getInstance())

            ModResourceSentry.onModFakeInitComplete()
            ModResourceSentry.recordResUpdate { BiliContext.application() }
            YstDynamicManager.setModManagerInited()

        }
    }

    /**
     * On API 24 and above this sets a VmPolicy built with no detections and no penalties, which
     * replaces any VM policy set before it. Below API 24 nothing changes.
     */
    fun initStrictMode() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            StrictMode.setVmPolicy(
                StrictMode.VmPolicy.Builder()
                    .build()
            )
        }
    }


    /**
     * Installs a default HTTP response cache in "<cacheDir>/http", with a limit of 1024 * 1024 *
     * 128 = 134,217,728 bytes (128 MiB), and then initializes the SVGA file cache and the shared
     * parser. Any exception is reported through traceReport and swallowed, so the steps after the
     * one that failed are skipped.
     */
    fun initSvgaPlayer() {
        try {
            val application = MainApplication.getInstance()
            SVGALogger.setLogEnabled(false)
            val cacheDir = File(application.getApplicationContext().cacheDir, "http")
            HttpResponseCache.install(cacheDir, (1024 * 1024 * 128).toLong())
            SvgaCacheManager.instance.init(application, SvgaCacheManager.CacheType.FILE)
            val parser = SVGAParser.shareParser()
            parser.init(application)
        } catch (ex: Exception) {
            traceReport("The method initSvgaPlayer() happens an error.", ex)
        }
    }
    
}
