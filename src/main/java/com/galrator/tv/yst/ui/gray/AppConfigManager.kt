/*
 * Keeps settings driven by remote config and starts the projection service once. init registers an
 * update observer and asks for a config update. Each success, and each failure after the one
 * allowed retry, queues refreshConfig on handler thread 2, which copies remote values into fields
 * and preferences and, on its first run, calls initMossService. initMossService posts
 * initProjectionService to handler 0 after a configurable delay; that step resolves and starts the
 * service, sets connectStarted and notifies the subscribed RemoteConfigObserver instances. setGray
 * and setNormal each read the black-and-white flag to filter a view.
 */
package com.galrator.tv.yst.ui.gray

import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.os.Handler
import android.util.Log
import android.view.View
import app.core.MultiProcessGuard
import com.alibaba.fastjson.JSON
import com.bilibili.base.MainThread
import com.bilibili.commons.StringUtils
import com.bilibili.droid.thread.HandlerThreads
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.config.BLConfigManager
import com.bilibili.lib.config.IRemoteConfig
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.ghost.api.Invocation
import com.bilibili.lib.ghost.api.InvocationCategory
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.tribe.extra.BundleCallback
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.projection.ProjectionScreenServiceResolver
import com.galrator.tv.yst.support.TopSpeedHelper
import com.galrator.tv.yst.support.VideoQualityStrategy
import com.galrator.tv.yst.tribe.TribeStatus
import com.vallevan.lib.tribe.ITvAssistantMainInit
import com.vallevan.lib.util.traceReport
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.CopyOnWriteArrayList
import tv.danmaku.android.log.BLog

object AppConfigManager {
    const val DEVICE_ZIDOO_X9S: String = "ZIDOO_X9S"

    /**
     * Written under the object lock but read without it in initMossService and
     * initProjectionService, hence volatile.
     */
    @Volatile
    var connectStarted: Boolean = false
    /**
     * Makes refreshConfig call initMossService only on its first run; later refreshes skip that
     * step.
     */
    private var keepLiveAcquired: Boolean = false
    /**
     * Cached result of enableMultiProcess, computed on the first refresh and again right before
     * the service starts.
     */
    @Volatile
    var enableProcess: Boolean = true

    const val OPCODE_FAWKESLASER: Int = 1007

    var imgRate: Float = 1.0f

    var projectionScreenServiceResolver: ProjectionScreenServiceResolver? = null
    private var enableFastReleaseField: Boolean = false
    /**
     * True while a failed config update may still be retried once; see configUpdateObserver.
     */
    private var configRetryPending: Boolean = false
    /**
     * Copy-on-write, so iterating never conflicts with a concurrent subscribe or unSubscribe;
     * membership changes also happen under the object lock.
     */
    private val observers = CopyOnWriteArrayList<RemoteConfigObserver>()

    var miniAutoPlay: Boolean = true

    /**
     * With init(waitForRetry = true), the first onFail clears the flag and asks for another update
     * without refreshing. A second onFail, or any onSuccess, schedules a refresh that reads
     * whatever values the manager holds.
     */
    private val configUpdateObserver = object : IRemoteConfig.UpdateObserver {
        override fun onFail() {
            if (configRetryPending) {
                configRetryPending = false
                BLConfigManager.update()
                return
            }

            scheduleRefreshConfig()
        }

        override fun onSuccess() {
            scheduleRefreshConfig()
        }
    }

    /**
     * Records the bundle install result in TribeStatus (1 success, -1 error); on success it tries
     * to start the service, and initMossService ignores the call once the start has run.
     */
    private val bundleCallback = object : BundleCallback {
        override fun onError(t: Throwable) {
            BLog.e("TribeFawkes", "[projection#]install bundle error: ${t.message}")
            TribeStatus.BUNDLE_PROJECTION_INSTALLED.set(-1)
        }

        override fun onSuccess() {
            BLog.i("TribeFawkes", "[projection#]install bundle success")
            TribeStatus.BUNDLE_PROJECTION_INSTALLED.set(1)
            BLog.i("TribeFawkes", "initMossService from bundle success")
            initMossService()
        }
    }

    /**
     * Sets the retry flag and resolver first because the observer callbacks and the later start
     * step read them.
     */
    fun init(resolver: ProjectionScreenServiceResolver?, waitForRetry: Boolean = true) {
        configRetryPending = waitForRetry
        projectionScreenServiceResolver = resolver

        BLConfigManager.addUpdateObserver(configUpdateObserver)
        BLConfigManager.update()
    }

    private fun scheduleRefreshConfig() {
        HandlerThreads.post(2) { refreshConfig() }
    }

    private fun refreshConfig() {
        BLog.i("YstStartup", "refreshConfig -s")
        val manager = BLConfigManager
        imgRate = manager.getFloatLatency("cover_loss", 1.0f)

        applyDecodeType(manager.getStringLatency("decode_type"))

        // First refresh only: the multi-process flag is computed now that remote values exist,
        // then the service start is scheduled.
        if (!keepLiveAcquired) {
            enableProcess = enableMultiProcess()
            BLog.i("YstStartup", "initMossService() from !keepLiveAcquired, $keepLiveAcquired")
            initMossService()
            keepLiveAcquired = true
        }

        applyAutoLaunchConfig(manager)
        // Needs the remote flag (default true) and no top-speed mode; a true flag in top-speed
        // mode still gives false.
        miniAutoPlay =
            manager.getBooleanLatency("view_autoplay", true) && !TopSpeedHelper.isTopSpeed()
        VideoQualityStrategy.handleStrongPlayQuality(manager)

        BLog.i("YstStartup", "refreshConfig -e")
    }

    /**
     * Writes the remote decode type only while the player type has not been initialised locally.
     * The text must be numeric and within 1..3, so "2" stores 2 while "5" changes nothing.
     */
    private fun applyDecodeType(decodeTypeText: String?) {
        if (TvPreferenceHelper.getVideoPlayTypeInit(FoundationAlias.getFapp()) || !StringUtils.isNumeric(decodeTypeText)) {
            return
        }

        val decodeType = decodeTypeText?.toInt()
        if (decodeType != null && decodeType >= 1 && decodeType <= 3) {
            TvPreferenceHelper.setVideoPlayType(FoundationAlias.getFapp(), decodeType)
        }
    }

    /**
     * auto_launch 1, the default, resets both auto-start preferences to -1 and stops. Otherwise
     * the exit_win JSON drives them: auto-start becomes 0 only when auto_launch is 0 and is_launch
     * is 1, and 1 in every other case. It is written only while the stored value is still -1.
     */
    private fun applyAutoLaunchConfig(manager: BLConfigManager) {
        val startStatus = manager.getIntLatency("auto_launch", 1)
        if (startStatus == 1) {
            TvPreferenceHelper.setAutoStart(FoundationAlias.getFapp(), -1)
            TvPreferenceHelper.setAutoStartFreq(FoundationAlias.getFapp(), -1)
            return
        }

        // A null parse result leaves the preferences unchanged.
        val json = JSON.parseObject(manager.getStringLatency("exit_win")) ?: return
        val isLaunch = json.getInteger("is_launch")
        val freq = json.getInteger("freq")
        val isLaunchResult = if (startStatus == 0 && isLaunch != null && isLaunch == 1) 0 else 1

        if (TvPreferenceHelper.getAutoStart(FoundationAlias.getFapp()) == -1) {
            TvPreferenceHelper.setAutoStart(FoundationAlias.getFapp(), isLaunchResult)
        }

        // Only the day-of-month is stored and compared, so a stored "05" blocks rewriting the
        // frequency until the day is no longer the 5th.
        val sdf = SimpleDateFormat("dd")
        val nowDate = sdf.format(Date())
        val hasToday = TvPreferenceHelper.getToday(FoundationAlias.getFapp())

        if (hasToday != nowDate || hasToday.isEmpty()) {
            // freq 1 maps to 1, 2 to 99 and 3 to 3; a missing or other value gives 1.
            val autoStartFreq = when {
                freq != null && freq == 1 -> 1
                freq != null && freq == 2 -> 99
                freq != null && freq == 3 -> 3
                else -> 1
            }
            TvPreferenceHelper.setAutoStartFreq(FoundationAlias.getFapp(), autoStartFreq)
            TvPreferenceHelper.saveToday(FoundationAlias.getFapp(), nowDate)
        }
    }

    /**
     * This check only stops scheduling after the start step has run; calls made before that each
     * queue a task, and initProjectionService checks again.
     */
    fun initMossService() {
        BLog.i("initMossService", "prepare for init")
        if (connectStarted) {
            BLog.i("initMossService", "connectStarted=$connectStarted and return")
            return
        }

        val delayString = ConfigManager.config().get(
            "performance.delay_projection_process"
        )
        // Missing or non-numeric text falls back to 2000 ms; "500" gives a 500 ms delay.
        val delayProjectionProcess: Long = delayString?.toLongOrNull() ?: 2000L

        getHandler(0).postDelayed({
            initProjectionService()
        }, delayProjectionProcess)
        Log.i(
            "AppConfigManager",
            "projection process deay $delayProjectionProcess ms"
        )
    }

    /**
     * Queued tasks on handler 0 run one at a time, so a later task finds connectStarted already
     * true and returns.
     */
    private fun initProjectionService() {
        if (connectStarted) {
            return
        }

        enableProcess = enableMultiProcess()
        BLog.i("initMossService", "enableProcess=$enableProcess")

        // When init got no resolver, it is looked up through the router under "default"; a failure
        // is logged and leaves it null.
        if (projectionScreenServiceResolver == null) {
            try {
                BLog.i("initMossService", "projectionScreenServiceResolver == null")
                Neurons.trackT(
                    true,
                    "cast.process.projection_resolver_null",
                    emptyMap<String, String>(),
                    1
                )

                projectionScreenServiceResolver =
                    BLRouter.get(ProjectionScreenServiceResolver::class.java, "default")
            } catch (e: Throwable) {
                BLog.e("initMossService", "projectionScreenServiceResolver error $e")
            }
        }

        val assistantMainInit = BLRouter.get(ITvAssistantMainInit::class.java)
        assistantMainInit?.init(FoundationAlias.getFapp())

        // connectStarted is still set below when no resolver exists, so the start is not attempted
        // again.
        val resolver = projectionScreenServiceResolver
        if (resolver != null) {
            resolver.startService(FoundationAlias.getFapp(), enableProcess)
        } else {
            BLog.e("ProjectionService startup exception")
        }

        // Setting the flag and copying the observers under the same lock as subscribe means each
        // observer is notified: either it is in this snapshot or subscribe sees the flag.
        // Callbacks run outside the lock.
        val toNotify = synchronized(this) {
            connectStarted = true
            observers.toList()
        }
        toNotify.forEach { observer ->
            observer.onFinish()
        }
    }

    /**
     * Adds the observer at most once. If the start already ran, it calls onFinish at once on the
     * caller's thread, even for an observer that was already registered.
     */
    fun subscribe(observer: RemoteConfigObserver) {
        val started = synchronized(this) {
            if (!observers.contains(observer)) {
                observers.add(observer)
            }
            connectStarted
        }

        if (started) {
            observer.onFinish()
        }
    }

    fun unSubscribe(observer: RemoteConfigObserver) {
        synchronized(this) {
            observers.remove(observer)
        }
    }

    /**
     * The getter reads the remote flag on each access and inverts it, so an absent
     * disable_fast_release gives true.
     */
    var enableFastRelease: Boolean
        get() = !BLConfigManager.getBoolean("disable_fast_release", false)
        set(value) {
            enableFastReleaseField = value
        }

    // Hook target for HandlerThreads.getHandler; unknown thread ids fall back to thread 2.
    @JvmStatic
    @Invocation(
        category = InvocationCategory.INVOKE_STATIC,
        name = "getHandler",
        owner = "com.bilibili.droid.thread.HandlerThreads",
    )
    private fun getHandler(opcode: Int): Handler {
        return when (opcode) {
            0, 1, 2, 3 -> com.bilibili.base.util.HandlerThreads.getHandler(opcode)!!
            else -> {
                (HandlerThreads.getHandler(opcode) as? Handler) ?: run {
                    traceReport("handler hook fail")
                    com.bilibili.base.util.HandlerThreads.getHandler(2)
                }
            }
        }
    }

    /**
     * The process guard overrides the remote enable_projection flag, which defaults to true.
     */
    fun enableMultiProcess(): Boolean {
        if (MultiProcessGuard.shouldDisableMultiProcess()) {
            return false
        }

        return BLConfigManager.getBooleanLatency(
            "enable_projection",
            true
        )
    }

    /**
     * Acts only when is_black_white is on: saturation 0 makes the layer paint draw the view in
     * grayscale, applied on the main thread.
     */
    @JvmStatic
    fun setGray(view: View) {
        if (!BLConfigManager.getBooleanLatency("is_black_white", false)) {
            return
        }

        MainThread.runOnMainThread {
            val paint = Paint()
            val cm = ColorMatrix()
            cm.setSaturation(0f)
            val filter = ColorMatrixColorFilter(cm)
            paint.setColorFilter(filter)
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }
    }

    /**
     * Acts only when is_black_white is off; saturation 1 leaves colours unchanged but still puts
     * the view on a hardware layer.
     */
    @JvmStatic
    fun setNormal(view: View) {
        if (BLConfigManager.getBooleanLatency("is_black_white", false)) {
            return
        }

        MainThread.runOnMainThread {
            val paint = Paint()
            val cm = ColorMatrix()
            cm.setSaturation(1f)
            val filter = ColorMatrixColorFilter(cm)
            paint.setColorFilter(filter)
            view.setLayerType(View.LAYER_TYPE_HARDWARE, paint)
        }
    }
}
