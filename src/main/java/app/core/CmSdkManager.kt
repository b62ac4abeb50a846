package app.core

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process
import com.bilibili.cm.BCMSDK
import com.bilibili.cm.core.utils.ShoppingAppDetector
import com.bilibili.cm.protocol.IBCMProvider
import com.bilibili.cm.provider.network.BroadcastNetworkInfoProvider
import com.bilibili.lib.okhttp.OkHttpClientWrapper
import okhttp3.OkHttpClient
import java.util.concurrent.ExecutorService
import java.util.concurrent.LinkedBlockingDeque
import java.util.concurrent.ScheduledThreadPoolExecutor
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean

/**
 * SDK管理类，负责SDK的初始化和配置
 *
 * 提供线程池、OkHttpClient和设置信息的统一管理
 */
object CmSdkManager {


    lateinit var context: Context

    // ── Runtime-resolved fields ──────────────────────────────────────────────

    /** `true` when the current process is the application's main process. */
    var isMainProcess: Boolean = true
        private set

    /** Network information provider instance (Android 7.0+ uses [NetworkStateMonitor], otherwise [BroadcastNetworkInfoProvider]). */
    var networkInfoProvider: ConfigInitializer = DefaultSettingsProvider()
        private set

    /**
     * Shared [OkHttpClient] instance used by all SDK modules.
     *
     * When ``appPlatform == 0`` and debug is enabled, a [HttpsDowngradeInterceptor] is added.
     */
    var httpClient: OkHttpClient = OkHttpClient.Builder().build()
        private set

    // ── Settings ─────────────────────────────────────────────────────────────

    /** Runtime settings used by the SDK modules. */
    var settings: AppConfig = AppConfig()
        private set

    lateinit var globalConfig:  BCMSDK.Config

    lateinit var basicProvider: IBCMProvider

    lateinit var defaultExecutor: ExecutorService

    lateinit var uploadExecutor: ScheduledThreadPoolExecutor

    /** Per-request timeout applied to [httpClient] (read, write, and connect). */
    private val requestTimeoutMillis: Long = TimeUnit.SECONDS.toMillis(6)

    /**
     * Keep-alive duration for non-core threads in [defaultExecutor].
     * Idle threads beyond [core pool size][ExecutorService] are reclaimed after this interval.
     */
    private val keepAliveMillis: Long = TimeUnit.SECONDS.toMillis(5)

    /** Set once [init] has completed; later [init] calls return immediately. */
    private val started = AtomicBoolean(false)


    fun init(
        appContext: Context, config :  BCMSDK.Config
    ) {
        // started is set only after every step succeeds, so if a step throws, a later init runs
        // all steps again.
        if (started.get()) return
        this.context = appContext
        this.globalConfig = config
        this.basicProvider = config.provider
        // The order matters: basicProvider must be wrapped before appList is read, and
        // globalConfig must be set before createHttpClient reads it.
        checkMainProcess(appContext)
        createExecutors()
        initNetworkInfo(appContext)
        createHttpClient()

        // App detection starts only when the provider supplies no app list, either null or blank.
        if (basicProvider.appList().isNullOrBlank()) {
            ShoppingAppDetector.startLoad()
        }

        initModules(appContext)
        this.started.set(true)
    }

    /**
     * Detects whether the current process is the application's main process by querying all
     * running app processes and comparing the matched process name with the package name.
     *
     * Result is stored in [isMainProcess].
     */
    private fun checkMainProcess(appContext: Context) {
            try {
                val pid = Process.myPid()
                val am = appContext.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
                val app = am?.runningAppProcesses?.find { it.pid == pid }
                // A process missing from the list is treated as the main process.
                isMainProcess = if (app != null) appContext.packageName == app.processName else true
            } catch(e: Exception) {
                // keeps the previous value when the process list cannot be read
            }
    }

    /**
     * Initialises two thread pools:
     * - [uploadExecutor]: single-thread scheduler.
     * - [defaultExecutor]: pool with one core thread and at most
     *   `max(availableProcessors / 2, 2) + 1` threads.
     */
    private fun createExecutors() {
        uploadExecutor = ScheduledThreadPoolExecutor(1)
        // With 8 processors this gives 4, so at most 5 threads. With 2 processors, 1 is raised to
        // 2, giving 3.
        val coreCount = (Runtime.getRuntime().availableProcessors() / 2).coerceAtLeast(2)
        defaultExecutor = ThreadPoolExecutor(
            1,
            coreCount + 1,
            keepAliveMillis,
            TimeUnit.MILLISECONDS,
            LinkedBlockingDeque()
        )
    }

    /**
     * Selects and initialises the appropriate network-state provider based on the Android API version:
     * - Android 7.0+ (API 24+): [NetworkStateMonitor]
     * - Older versions: [BroadcastNetworkInfoProvider]
     *
     * After initialisation, [basicProvider] is wrapped in a [NetworkAwareProvider].
     */
    private fun initNetworkInfo(appContext: Context) {
        networkInfoProvider =  if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            NetworkStateMonitor()
        } else {
            BroadcastNetworkInfoProvider()
        }
        networkInfoProvider.initialize(appContext)
        // From here on basicProvider is the wrapper. Code that holds config.provider directly
        // bypasses network awareness.
        basicProvider = NetworkAwareProvider(appContext, basicProvider, networkInfoProvider)
    }

    /**
     * Builds the shared [OkHttpClient] with the timeout configured by [requestTimeoutMillis]
     * applied to connect, read, and write operations.
     *
     * When appPlatform is 0 and debug is enabled, a [HttpsDowngradeInterceptor] is added
     * as an interceptor.
     */
    private fun createHttpClient() {
        val builder = OkHttpClientWrapper.get().newBuilder()
            .connectTimeout(requestTimeoutMillis, TimeUnit.MILLISECONDS)
            .readTimeout(requestTimeoutMillis, TimeUnit.MILLISECONDS)
            .writeTimeout(requestTimeoutMillis, TimeUnit.MILLISECONDS)

        // Both conditions are required; release builds on platform 0 get no interceptor.
        if (globalConfig.appPlatform == 0 && globalConfig.isDebug) {
            builder.addInterceptor(HttpsDowngradeInterceptor())
        }

        httpClient = builder.build()
    }

    /**
     * Overrides the settings URL when appPlatform is 0, then initialises each SDK module
     * and calls [startSchedulingRetryTask] on it with `true`.
     */

    private fun initModules(context: Context) {
        if (globalConfig.appPlatform == 0) {
            // copy keeps every other setting and replaces only the URL.
            settings= settings.copy(url = "https://cm-debug.example")
        }

        // All three are initialized before any of them starts scheduling retries.
        FeeSchedulerHolder.taskScheduler.initialize(context)
        MmaSchedulerHolder.taskScheduler.initialize(context)
        UiSchedulerHolder.taskScheduler.initialize(context)
        FeeSchedulerHolder.taskScheduler.startSchedulingRetryTask(true)
        MmaSchedulerHolder.taskScheduler.startSchedulingRetryTask(true)
        UiSchedulerHolder.taskScheduler.startSchedulingRetryTask(true)
    }


}
