/*
 * Runs the foreground service that hosts the projection receiver. onCreate shows a notification,
 * registers broadcast receivers and calls registerConnection. That builds a DeviceInfo, starts
 * BlinkHelper and MediaRendererFacade with it, and later registers the cloud push services. Remote
 * flags decide how the renderer reacts to background and foreground callbacks from
 * LifecycleServiceReceiver; those callbacks share keepProcessAlive and dmrStarted. A separate
 * sniff path collects devices from an NvaMediaController into sniffs and uploads them after a
 * delay. When LongConnForbidChecker forbids long connections, only the notification is shown.
 */
package com.vallevan.projection.service

import android.app.ActivityManager
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.preference.PreferenceManager
import android.text.TextUtils

import androidx.annotation.Keep
import androidx.core.app.NotificationCompat

import app.core.BlinkHelper
import app.core.BroadcastPushService
import app.core.DrawableIds8
import app.core.ServiceWeakHandler
import app.core.StringRes2

import bolts.Task

import com.alibaba.fastjson.JSON
import com.bilibili.base.BiliContext
import com.bilibili.base.ExitKillService
import com.bilibili.base.util.HandlerThreads
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.biliid.api.BuvidHelper
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.lib.neuron.api.Neurons
import com.bilibili.lib.nirvana.api.Device
import com.bilibili.lib.nirvana.api.NirvanaService
import com.bilibili.lib.nirvana.api.NvaMediaController
import com.bilibili.lib.nirvana.dmr.MediaRendererFacade
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.firing.Sniff
import com.galrator.tv.yst.api.firing.SniffData
import com.galrator.tv.yst.blink.utils.UUIDUtils
import com.galrator.tv.yst.helper.laser.LaserHelper
import com.galrator.tv.yst.player.feature.report.broadcasts.LauncherManager
import com.galrator.tv.yst.service.LifecycleServiceReceiver
import com.galrator.tv.yst.service.LiveRoomServiceReceiver
import com.galrator.tv.yst.service.ServerParams
import com.galrator.tv.yst.support.AppRemoteConfigHelper
import com.galrator.tv.yst.support.BbcLiveClient
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.support.TvUtils
import com.galrator.tv.yst.support.longconn.LongConnForbidChecker
import com.galrator.tv.yst.support.moss.MossHelper
import com.vallevan.lib.tribe.CloudProjectionLauncher
import com.vallevan.lib.tribe.IAccountPushService
import com.vallevan.lib.tribe.ITvAssistantPushService

import java.net.Inet4Address
import java.net.NetworkInterface

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.RequestBody

import retrofit2.Response

import tv.danmaku.android.log.BLog
import tv.danmaku.app.AppBuildConfig

/**
 * Lifecycle order: onCreate, then onStartCommand for each start request, then onKill or onDestroy.
 * Every instance field is initialised in the constructor, before onCreate, so receivers and
 * listeners declared further down already exist when onCreate uses them.
 */
open class ProjectionScreenService : ExitKillService() {

    @Keep
    data class DeviceInfo(
        var uuid: String,
        var friendlyName: String,
        var androidVersion: Int,
        var ottVersion: Int,
        var channelName: String,
        var support4K: Boolean,
        var supportGlobalLink: Boolean,
        var supportLiveDanmaku: Boolean,
        var supportVideoDanmaku: Boolean,
        var supportMultiSpeed: Boolean,
        var supportMultiEpisode: Boolean,
        var supportVideoList: Boolean,
        var supportVideoCollection: Boolean,
        var supportLive: Boolean,
        var enableHeartBeat: Boolean,
    )

    /**
     * onBind returns a new instance for every bind. register and unregister only write the shared
     * companion field playController. The playback callbacks and binderDied only log.
     */
    @Deprecated(message = "已无用")
    private class ProjectionBinder : IProjectionInterface.ProjectionInterfaceStub(),
        IBinder.DeathRecipient {

        /**
         * Writes the companion field, so whichever instance registered last wins across all bound
         * clients.
         */
        override fun register(controller: IPlayController) {
            playController = controller
            BLog.e(TAG, "register: $playController")
        }

        override fun unregister() {
            playController = null
            BLog.e(TAG, "unregister")
        }

        override fun onPlayProgress(progress: Int) {
            BLog.d(TAG, "onProgress $progress")
        }

        override fun onSeek(position: Int) {
            BLog.d(TAG, "onSeek $position")
        }

        override fun onPause() {
            BLog.d(TAG, "onPause")
        }

        override fun onResume() {
            BLog.d(TAG, "onResume")
        }

        override fun onStop() {
            BLog.d(TAG, "onStop")
        }

        /**
         * Only logs. Nothing in this class links this recipient to a binder, so it runs only if a
         * caller does.
         */
        override fun binderDied() {
            BLog.e(TAG, "binderDied: $playController")
        }

    }


    /**
     * Entry points that other components call without an instance, mainly to start the service and
     * to read background-renderer flags.
     */
    companion object Launcher {

        private const val TAG = "ProjectionScreenService"

        /**
         * Shared by every ProjectionBinder. It is set from binder threads without synchronisation,
         * and unregister clears it for everyone.
         */
        var playController: IPlayController? = null

        /**
         * Config key "cloud.projection_need_check_service" defaults to "yes" when absent. Only the
         * exact value "no" skips the running check. Any other value, including "No", first asks
         * isServiceRunning and starts only when the class is not listed.
         */
        fun startProjectionScreenService(context: Context) {
            BLog.i(
                TAG,
                "startProjectionScreenService in api: ${Build.VERSION.SDK_INT} ${BiliContext.currentProcessName()}"
            )
            BLog.d("CloudHandler", "ProjectionScreenService startProjectionScreenService")

            var needCheckService =
                ConfigManager.config().get("cloud.projection_need_check_service") ?: "yes"
            if (needCheckService == "no") {
                startServiceSafely(context)
            } else {
                val screenServiceClass = ProjectionScreenService::class.java.name
                if (!isServiceRunning(context, screenServiceClass)) {
                    startServiceSafely(context)
                }
            }
        }

        /**
         * Every AB flag read here defaults to true when missing. Example for an isTcl device: with
         * both flags missing, the result is true. If the version-check flag is false, the result
         * also needs SDK >= Q, so API 28 gives false and API 29 gives true. Other devices return
         * the negation of ott_enable_dmr_in_bg, which is false when that flag is missing.
         */
        fun isDmrInBackgroundDisabled(): Boolean {
            if (LauncherManager.isTcl()) {
                val tclNoNeedCheckVersion = ConfigManager.ab()
                    .get("ott_no_need_check_version_dmr_in_bg_for_tcl") ?: true
                return if (tclNoNeedCheckVersion) {
                    ConfigManager.ab().get("ott_disable_dmr_in_bg_for_tcl") ?: true
                } else {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && (ConfigManager.ab()
                        .get("ott_disable_dmr_in_bg_for_tcl") ?: true)
                }
            } else {
                val isEnable = ConfigManager.ab().get("ott_enable_dmr_in_bg") ?: true
                return !isEnable
            }
        }

        /**
         * On O and above, startForegroundService obliges the service to call startForeground soon.
         * onCreate and onStartCommand do that through startForegroundNotification. Any exception
         * from starting is caught, logged and sent as a tracking event, so callers never see the
         * failure.
         */
        fun startServiceSafely(context: Context) {
            try {
                val intent = Intent(context, ProjectionScreenService::class.java)
                BLog.d("CloudHandler", "ProjectionScreenService real start")
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Exception) {
                // Four text fields are built for the log line and the tracking event. A missing
                // message becomes an empty string.
                val msg = e.message ?: ""
                val clz = e.stackTrace.joinToString("\n")
                val info = e.toString()
                // Kotlin's nullable toString gives the text "null" when there is no cause, so this
                // field is never empty.
                val cause = e.cause.toString()

                BLog.e(
                    TAG,
                    "hikeProScreenService: $msg, $info, $cause, $clz"
                )

                Neurons.trackT(
                    true, "ott.projection.service.invalid",
                    mapOf(
                        "message" to msg,
                        "info" to info,
                        "cause" to cause,
                        "stack" to clz
                    )
                )
            }
        }

        /**
         * An empty or null-equivalent name returns false at once. Otherwise the fully qualified
         * class name is compared against each running service, up to the first 1000 the
         * ActivityManager returns.
         */
        internal fun isServiceRunning(mContext: Context, className: String): Boolean {
            if (TextUtils.isEmpty(className)) {
                return false
            }
            var isRunning = false
            val activityManager =
                mContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val serviceList = activityManager
                .getRunningServices(1000)
            // A null list counts as zero entries, so the loop does not run and the result is
            // false.
            val l = serviceList?.size ?: 0
            for (i in 0 until l) {
                val name = serviceList[i].service
                if (name.className.toString() == className) {
                    isRunning = true
                    break
                }
            }
            return isRunning
        }

        /**
         * Each of the three preferences is read with a default, and that default is written back
         * only when the key is absent. The first call therefore fixes a random UUID that every
         * later call reads back.
         */
        fun createServerParams(context: Context): ServerParams {
            val nameKey = context.getString(StringRes2.pref_server_name_key)
            val prefs = PreferenceManager.getDefaultSharedPreferences(FoundationAlias.getFapp())
            val name = prefs.getString(nameKey, "我的小电视")
            if (!prefs.contains(nameKey)) {
                prefs.edit().putString(nameKey, name).apply()
            }
            val key = context.getString(StringRes2.pref_if_show_ip_key)
            val showIP = prefs.getBoolean(key, true)
            if (!prefs.contains(key)) {
                prefs.edit().putBoolean(key, showIP).apply()
            }
            val keyUUID = context.getString(StringRes2.pref_uuid_key)
            // getRandomUUID is evaluated on every call as the default argument. Its value is
            // discarded whenever the key already exists.
            var uuid = prefs.getString(keyUUID, UUIDUtils.getRandomUUID())
            if (!prefs.contains(keyUUID)) {
                prefs.edit().putString(keyUUID, uuid).apply()
            }
            return ServerParams(name, false, uuid)
        }


    }

    /**
     * Reads the volatile keepProcessAlive at call time. The process exits only if the app has not
     * come back to the foreground meanwhile. Any throwable from the exit call is swallowed.
     */
    private fun exitIfNotKeepAlive() {
        try {
            if (!keepProcessAlive) {
                TvUtils.exitNow()
            }
        } catch (e: Throwable) {
        }
    }

    /**
     * Set when KeepLiveService connects. sendServiceMessage uses it only while its binder answers
     * a ping.
     */
    private var remoteMessenger: Messenger? = null
    private var liveRoomReceiver: BroadcastReceiver? = null
    private var lifecycleReceiver: LifecycleServiceReceiver? = null
    /**
     * Non-null only while bound. onKill and onDestroy null it after unbinding, so a second unbind
     * is skipped.
     */
    private var keepLiveConnection: ServiceConnection? = null
    /**
     * True while MediaRendererFacade is started. In the old-way background callbacks it is read
     * and written only inside synchronized(this).
     */
    private var dmrStarted = false
    /**
     * Handed to the remote side as replyTo. sendServiceMessage replaces it when its own binder
     * stops answering ping.
     */
    private var serviceMessenger = Messenger(ServiceWeakHandler(this))

    override fun onBind(intent: Intent?): IBinder? {
        BLog.i(TAG, "onBind")
        return ProjectionBinder()
    }

    /**
     * The foreground notification comes first so the startForegroundService promise is met even on
     * the early return. When long connections are forbidden, no receivers are registered and
     * registerConnection never runs.
     */
    override fun onCreate() {
        BLog.i(TAG, "onCreate api: ${Build.VERSION.SDK_INT} ${BiliContext.currentProcessName()}")
        super.onCreate()
        startForegroundNotification()
        if (isLongConnForbidden()) {
            BLog.i(TAG, "forbidLongConnection")
            return
        } else {
            BLog.i(TAG, "long connection enable")
        }
        try {
            // isPreOreo is open so subclasses can change when the keep-live binding is used. By
            // default it is used only below API 26.
            if (isPreOreo()) {
                bindKeepLiveService()
            }
            liveRoomReceiver = LiveRoomServiceReceiver()
            val liveClientFilter = IntentFilter("action_live_room_service_broadcast")
            registerReceiver(liveRoomReceiver, liveClientFilter)

            lifecycleReceiver = LifecycleServiceReceiver()
            val cast2lifecycleFilter = IntentFilter("action_lifecycle_cast_service_broadcast")
            registerReceiver(lifecycleReceiver, cast2lifecycleFilter)

            val mainProcessFilter = IntentFilter("main_process_broadcast")
            registerReceiver(mainProcessReceiver, mainProcessFilter)
        } catch (e: Exception) {
            BLog.e(TAG, e.message, e)
        } finally {
            // In finally so the renderer and cloud registration still start even if a receiver
            // registration throws.
            registerConnection()
        }
    }

    /**
     * Starts KeepLiveService, then binds to it with BIND_AUTO_CREATE through the application
     * context. When it connects, the binder is wrapped in remoteMessenger and one message is sent.
     * Failures are only printed.
     */
    private fun bindKeepLiveService() {
        try {
            BLog.d(TAG, "bindKeepLiveService")
            application.startService(Intent(this, KeepLiveService::class.java))
            this.keepLiveConnection = object : ServiceConnection {
                override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
                    remoteMessenger = Messenger(service)
                    sendServiceMessage()
                }

                override fun onServiceDisconnected(name: ComponentName?) {

                }
            }
            application.bindService(
                Intent(this, KeepLiveService::class.java),
                this.keepLiveConnection!!,
                BIND_AUTO_CREATE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Mirrors the early return in onCreate: when forbidden, the receivers were never registered,
     * so they are not unregistered. Steps run in order: receivers, keep-live binding, cloud
     * services, Blink. The first exception skips the rest, but super.onDestroy always runs.
     */
    override fun onDestroy() {
        BLog.i(TAG, "onDestroy")
        if (isLongConnForbidden()) {
            super.onDestroy()
            return
        }
        try {
            unregisterReceiver(liveRoomReceiver)
            lifecycleReceiver?.let { unregisterReceiver(it) }
            unregisterReceiver(mainProcessReceiver)

            if (keepLiveConnection != null) {
                application.unbindService(this.keepLiveConnection!!)
                this.keepLiveConnection = null
            }

            unregisterCloudServices()
            BlinkHelper.stop()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        super.onDestroy()
    }

    /**
     * Only drops the keep-live binding. Nulling the field stops onDestroy from unbinding it a
     * second time.
     */
    override fun onKill() {
        BLog.i(TAG, "onKill")
        if (isLongConnForbidden()) {
            return
        }
        if (keepLiveConnection != null) {
            application.unbindService(keepLiveConnection!!)
            keepLiveConnection = null
        }
    }

    /**
     * Every start request refreshes the notification and restarts device sniffing.
     * START_NOT_STICKY is returned only when ChannelHelper's channel equals the literal compared
     * here, ignoring case. Otherwise START_STICKY asks the system to recreate the service after it
     * is killed.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        BLog.i(TAG, "onStartCommand")
        startForegroundNotification()
        startDeviceSearch()
        return if ("tcl".equals(
                ChannelHelper.getChannel(FoundationAlias.getFapp()),
                true
            )
        ) {
            START_NOT_STICKY
        } else {
            START_STICKY
        }
    }

    override fun onUnbind(intent: Intent?): Boolean {
        BLog.i(TAG, "onUnbind")
        return super.onUnbind(intent)
    }

    /**
     * Runs only when isSniffReportOpened is exactly true; null counts as off. Each call registers
     * the listener again and schedules another reportSniff 2000 ms later on HandlerThreads handler
     * 0.
     */
    fun startDeviceSearch() {
        if (isSniffReportOpened() == true) {
            deviceController?.registerDeviceListener(deviceListener)
            HandlerThreads.postDelayed(0, { reportSniff() }, 2000L)
        }
    }

    /**
     * A non-null sniffReportOverride takes precedence. Otherwise the AB flag is used, which is
     * null when missing.
     */
    fun isSniffReportOpened(): Boolean? {
        return sniffReportOverride
            ?: ConfigManager.ab().get("ott_started_popup_sniff_report_opened")
    }

    /**
     * The listener is removed before uploading so no devices are added while the snapshot is
     * taken. The upload runs on a background thread. The error step logs and passes the same task
     * on. onSuccess runs on the UI thread only for a task that did not fail, so after a failure
     * sniffs is kept for the next report.
     */
    fun reportSniff() {
        unregisterDeviceListener()
        // Retrofit's execute does not throw for an HTTP error status. Such a response still counts
        // as success here and clears the set.
        Task.callInBackground { reportSniffData2() }
            .continueWithTask { logSniffReportError(it); it }
            .onSuccess(::onSniffReportSuccess, Task.UI_THREAD_EXECUTOR)
    }

    open fun isPreOreo(): Boolean {
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.O
    }

    private fun isLongConnForbidden(): Boolean {
        return LongConnForbidChecker.isForbidden()
    }

    /**
     * Sends a message with arg1 = 1 whose replyTo is this service's messenger. The local messenger
     * is rebuilt first if its binder no longer answers. The message is dropped silently if the
     * remote binder is dead or was never set. Exceptions are only printed.
     */
    fun sendServiceMessage() {
        try {
            val msg = Message.obtain()
            msg.arg1 = 1
            val ping = serviceMessenger.binder?.pingBinder()
            if (ping == null || !ping) {
                serviceMessenger = Messenger(ServiceWeakHandler(this))
            }
            msg.replyTo = serviceMessenger
            val remoteBinder = remoteMessenger?.binder
            if (remoteBinder?.pingBinder() == true) {
                remoteMessenger?.send(msg)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Main startup path. It builds a DeviceInfo, starts Blink and the media renderer, and wires
     * background handling. It then schedules cloud registration 2000 ms later and announces itself
     * to live-room clients.
     */
    private fun registerConnection() {
        MossHelper.startBroadcast(FoundationAlias.getFapp())
        val params = createServerParams(FoundationAlias.getFapp())
        // The device id prefers the buvid. When that is empty, the stored preference UUID from
        // createServerParams is used instead.
        var uuid = BuvidHelper.getInstance().buvid
        if (uuid.isEmpty()) {
            uuid = params.getUuid()
        }
        try {
            // Positional arguments must follow DeviceInfo's field order. enableHeartBeat is true
            // only when the AB value equals true, and it defaults to true.
            val deviceInfo = DeviceInfo(
                uuid,
                params.getFriendlyName(),
                Build.VERSION.SDK_INT,
                AppBuildConfig.VERSION_CODE,
                ChannelHelper.getChannel(this),
                TvUtils.isSupport4K(),
                AppRemoteConfigHelper.isSupportBiliLink(),
                AppRemoteConfigHelper.isSupportLiveDm(),
                AppRemoteConfigHelper.isSupportVodDm(),
                AppRemoteConfigHelper.isSupportSpeed(),
                AppRemoteConfigHelper.isSupportMultiPart(),
                AppRemoteConfigHelper.isSupportMedia(),
                AppRemoteConfigHelper.isSupportUgcSeason(),
                AppRemoteConfigHelper.isSupportLiveParams(),
                enableHeartBeat = ConfigManager.ab().get(
                    "nva.biz.heartbeat",
                    true
                ) == true
            )

            // Reused later to restart Blink on foreground. It does nothing unless open_blink is
            // true. A serialisation failure passes an empty JSON string to BlinkHelper.start.
            val startDeviceSearchResponse = {
                if (isBlinkEnabled()) {
                    BLog.i(TAG, "BLINK START")
                    val deviceJSON = try {
                        JSON.toJSONString(deviceInfo)!!
                    } catch (e: Exception) {
                        BLog.e(
                            "toJson",
                            DeviceInfo::class.java.canonicalName + " json parse error",
                            e
                        )
                        ""
                    }

                    // A missing cloud.blink_port yields "0", which is passed through as port 0.
                    val blinkPort =
                        (ConfigManager.config().get("cloud.blink_port") ?: "0").toInt()
                    BlinkHelper.start(deviceJSON, uuid, blinkPort)
                }
            }

            val dmrInitAndStart = {
                MediaRendererFacade.start(
                    FoundationAlias.getFapp(),
                    deviceInfo.uuid,     /* 唯一标识 */
                    deviceInfo.friendlyName,  /* 用户自定义发现投屏设备时的名字 */
                    deviceInfo.androidVersion,  /* 当前 Android 版本 */
                    deviceInfo.ottVersion,         /* 当前 app ottVersion */
                    deviceInfo.channelName,
                    deviceInfo.support4K,  /* 是否支持 4K */
                    deviceInfo.supportGlobalLink,  /* 是否支持全域化 */
                    deviceInfo.supportLiveDanmaku,  /* 是否支持直播弹幕 */
                    deviceInfo.supportVideoDanmaku,  /* 是否支持视频弹幕 */
                    deviceInfo.supportMultiSpeed,  /* 是否支持多倍速 */
                    deviceInfo.supportMultiEpisode,  /* 是否支持多集视频 */
                    deviceInfo.supportVideoList,  /* 是否支持播单视频 */
                    deviceInfo.supportVideoCollection,  /* 是否支持合集视频 */
                    deviceInfo.supportLive,  /* 是否支持直播 */
                    deviceInfo.enableHeartBeat   /* 是否开启心跳 */
                )
            }

            startDeviceSearchResponse()
            BLog.i(
                TAG,
                "projection registerConnection: deviceInfo: ${try {
                    JSON.toJSONString(deviceInfo)!!
                } catch (e: Exception) {
                    BLog.e("toJson", DeviceInfo::class.java.canonicalName + " json parse error", e)
                    ""
                }}"
            )
            // Started after Blink. dmrStarted is set only after start returns, so a thrown Error
            // leaves it false.
            dmrInitAndStart()
            dmrStarted = true

            // Background handling is wired only when isDmrInBackgroundDisabled is true. Otherwise
            // the renderer keeps running in background and no lifecycle callbacks are set.
            if (isDmrInBackgroundDisabled()) {
                BLog.i(
                    TAG,
                    "NvaDmr registerAPPLifecycleCallback"
                )
                val disableDmrInBackgroundByNewWay =
                    ConfigManager.ab().get("ott_disable_dmr_in_bg_for_tcl_by_native_new_way") ?: true
                // The default "new way" keeps the renderer started and only toggles setHidden. The
                // first callback undoes what the second does, and both optionally stop or restart
                // Blink and Moss broadcasting. Work runs on IO coroutines, and every throwable is
                // logged.
                if (disableDmrInBackgroundByNewWay) {
                    lifecycleReceiver?.setCallback({
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                BLog.i(
                                    TAG,
                                    "NvaDmr NvaDmr.resume() by new way"
                                )
                                MediaRendererFacade.setHidden(false)
                                if (isBlinkSearchDisabledInBg()) {
                                    startDeviceSearchResponse()
                                }
                                if (isMossBroadcastDisabledInBg()) {
                                    MossHelper.startBroadcast(FoundationAlias.getFapp())
                                }
                            } catch (e: Throwable) {
                                BLog.e(
                                    TAG,
                                    "NvaDmr NvaDmr.resume() fail msg=$e"
                                )
                            }
                        }

                    }, {
                        CoroutineScope(Dispatchers.IO).launch {
                            try {
                                BLog.i(
                                    TAG,
                                    "NvaDmr NvaDmr.pause() by new way"
                                )
                                MediaRendererFacade.setHidden(true)
                                if (isBlinkSearchDisabledInBg()) {
                                    stopBlink()
                                }
                                if (isMossBroadcastDisabledInBg()) {
                                    MossHelper.stopBroadcast()
                                }
                            } catch (e: Throwable) {
                                BLog.e(
                                    TAG,
                                    "NvaDmr NvaDmr.pause() fail msg=$e"
                                )
                            }
                        }
                    })
                } else {
                    // The old way really pauses and restarts the renderer. The flag is set
                    // synchronously, and the check happens 500 ms later under the service lock, so
                    // a quick toggle cancels out. Example: pause at 0 ms sets false, resume at 300
                    // ms sets true. At 500 ms the pause coroutine sees true and does nothing, and
                    // at 800 ms the resume coroutine sees dmrStarted true and does not restart.
                    lifecycleReceiver?.setCallback({
                        keepProcessAlive = true
                        CoroutineScope(Dispatchers.IO).launch {
                            delay(500)
                            synchronized(this@ProjectionScreenService) {
                                if (!dmrStarted && keepProcessAlive) {
                                    dmrInitAndStart()
                                    BLog.i(
                                        TAG,
                                        "NvaDmr NvaDmr.resume()"
                                    )
                                    dmrStarted = true
                                }
                            }
                            if (isBlinkSearchDisabledInBg()) {
                                startDeviceSearchResponse()
                            }
                            if (isMossBroadcastDisabledInBg()) {
                                MossHelper.startBroadcast(FoundationAlias.getFapp())
                            }
                        }
                    }, {
                        keepProcessAlive = false
                        CoroutineScope(Dispatchers.IO).launch {
                            delay(500)
                            synchronized(this@ProjectionScreenService) {
                                // Pauses only if the renderer is running and the app has not
                                // returned to the foreground during the 500 ms wait.
                                if (dmrStarted && !keepProcessAlive) {
                                    MediaRendererFacade.pause()
                                    dmrStarted = false
                                    BLog.i(
                                        TAG,
                                        "NvaDmr NvaDmr.pause()"
                                    )
                                }
                            }
                            if (isBlinkSearchDisabledInBg()) {
                                stopBlink()
                            }
                            if (isMossBroadcastDisabledInBg()) {
                                MossHelper.stopBroadcast()
                            }

                            // Called even when the pause was skipped. exitIfNotKeepAlive checks
                            // keepProcessAlive again before exiting.
                            exitAfterBackgroundDelay()
                        }
                    })
                }
            }
        } catch (e: Error) {
            // Only Error subclasses are caught here, and they leave dmrStarted false. Exceptions
            // propagate to the caller.
            BLog.e("NvaDmr", e)
            dmrStarted = false
        }
        // Deferred 2000 ms onto handler 2. The live-room broadcast below is sent immediately,
        // before cloud registration.
        HandlerThreads.getHandler(2).postDelayed({
            registerCloudServices()
        }, 2000)
        sendLiveRoomBroadcast()
    }

    /**
     * Each router lookup can return null, in which case that registration is skipped. The final
     * broadcast tells listeners in the app that this process has enabled Moss.
     */
    private fun registerCloudServices() {
        BLog.d("CloudHandler", "projection screen process onCreate")
        val launcher = BLRouter.get(CloudProjectionLauncher::class.java)
        launcher?.register()
        BLog.i("CloudHandler", "register and listen cloud proj msg.")
        LaserHelper.laserWithMoss()
        LaserHelper.commandWithMoss()
        BLRouter.get(IAccountPushService::class.java)?.register()
        BLRouter.get(BroadcastPushService::class.java)?.register()
        BLRouter.get(ITvAssistantPushService::class.java)?.register()

        FoundationAlias.getFapp().sendBroadcast(Intent("intent.action.moss.process.enabled"))
    }

    /**
     * Unregisters the four router services registered in registerCloudServices. Any exception
     * skips the remaining unregisters and is only printed.
     */
    private fun unregisterCloudServices() {
        try {
            BLog.d(TAG, "unregister moss")
            BLRouter.get(CloudProjectionLauncher::class.java)?.unregister()
            BLRouter.get(IAccountPushService::class.java)?.unregister()
            BLRouter.get(BroadcastPushService::class.java)?.unregister()
            BLRouter.get(ITvAssistantPushService::class.java)?.unregister()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only additions are recorded. Removals and updates are ignored, so every device seen stays in
     * sniffs until a successful report clears it.
     */
    private val deviceListener = object : NvaMediaController.DeviceListener {
        override fun onDeviceAdded(device: Device) {
            sniffs.add(
                Sniff(
                    device.uuid,
                    device.friendlyName,
                    device.modelName,
                    device.brandName,
                    device.baseUrl,
                    device.manufacturer,
                    device.hostVersion,
                    device.ottVersion,
                    device.channelName,
                    device.capabilityBitmap,
                    device.ds
                )
            )
            BLog.i(
                TAG,
                ": name = " + device.friendlyName + ", uuid = " + device.uuid + ""
            )
        }

        override fun onDeviceRemoved(device: Device) {
        }

        override fun onDeviceUpdate(device: Device) {
        }

        override fun onDeviceEvent(uuid: String, event: Map<String, Any>) {
        }
    }

    /**
     * When non-null, it overrides the AB flag in isSniffReportOpened.
     */
    private var sniffReportOverride: Boolean? = null

    /**
     * LinkedHashSet keeps discovery order for the report. It is not synchronised: listener
     * callbacks add to it and the UI thread clears it.
     */
    val sniffs: MutableSet<Sniff> = LinkedHashSet()
    /**
     * Kotlin's default lazy is synchronised, so the controller is created and started at most
     * once, on first access to deviceController. Its uuid is set to the buvid before start. The
     * value is null when no NirvanaService is routed.
     */
    private val controllerLazy: Lazy<NvaMediaController?> = lazy {
        val service = BLRouter.get(NirvanaService::class.java)
        val controller = service?.newMediaController(FoundationAlias.getFapp())
        if (controller != null) {
            controller.uuid = BuvidHelper.getInstance().buvid
        }
        controller?.start()
        controller
    }

    val deviceController: NvaMediaController?
        get() = controllerLazy.value

    /**
     * Guarded by the same flag as registration in startDeviceSearch, so the listener is removed
     * only when it could have been added.
     */
    private fun unregisterDeviceListener() {
        if (isSniffReportOpened() == true) {
            deviceController?.unregisterDeviceListener(deviceListener)
        }
    }

    /**
     * Runs on a Task background thread and blocks on execute. The payload is a snapshot list of
     * sniffs, the first local IPv4 address and the account mid.
     */
    private fun reportSniffData2(): Response<*> {
        val sniffData = SniffData(sniffs.toList(), getLocalIpAddress(), BiliAccount.get(FoundationAlias.getFapp()).mid())
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSON.toJSONString(sniffData)
        )
        return ServiceGenerator.createService(BiliApiApiService::class.java).reportSniffData(body).execute()
    }

    private fun onSniffReportSuccess(task: Task<*>) {
        BLog.d("sniff report success")
        sniffs.clear()
    }

    /**
     * Logs and returns the task unchanged. The message is "null" when the task has no error.
     */
    private fun logSniffReportError(task: Task<*>): Task<*> {
        BLog.d("sniff report error:${task.error?.message}")
        return task
    }

    /**
     * Type 2 is the extra that live-room clients receive from this service after startup.
     */
    private fun sendLiveRoomBroadcast() {
        val intent = Intent("action_live_room_client_broadcast")
        intent.putExtra("type", 2)
        FoundationAlias.getFapp().sendBroadcast(intent)
    }

    /**
     * Volatile because the lifecycle callbacks write it while IO coroutines and exitIfNotKeepAlive
     * read it. It starts true, so nothing exits until a background callback clears it.
     */
    @Volatile
    private var keepProcessAlive = true

    /**
     * Does nothing at API 19 and below. O and above need a channel; older versions use
     * NotificationCompat, adding a small icon only on M. A NoSuchMethodError returns without
     * calling startForeground. Reusing id 666 means repeated calls update one notification.
     */
    private fun startForegroundNotification() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {
            var notification: Notification

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                createNotificationChannel()
                val builder = Notification.Builder(this, "2")
                    .setContentTitle(getString(StringRes2.ystlib_app_name))
                    .setContentText(getString(StringRes2.ystlib_projection_server))
                    .setSmallIcon(DrawableIds8.icon_notification_small)
                notification = builder.build()
            } else {
                try {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                        notification = NotificationCompat.Builder(this, "2")
                            .setSmallIcon(DrawableIds8.icon_notification_small)
                            .build()
                    } else {
                        notification = NotificationCompat.Builder(this, "2").build()
                    }
                } catch (e: NoSuchMethodError) {
                    e.printStackTrace()
                    return
                }
            }
            startForeground(666, notification)
        }
    }

    /**
     * Creates channel "2" only if it does not already exist. Once a channel exists, Android
     * ignores the app's later changes to its importance.
     */
    private fun createNotificationChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val mNotificationManager = getSystemService(NOTIFICATION_SERVICE) as NotificationManager

            val androidChannel = NotificationChannel(
                "2",
                "projection_screen", NotificationManager.IMPORTANCE_HIGH
            )
            val notificationChannel = mNotificationManager.getNotificationChannel("2")
            if (notificationChannel == null) {
                mNotificationManager.createNotificationChannel(androidChannel)
            }
        }
    }

    /**
     * Dispatches on the "type" extra. Type 10 restarts sniffing, and types 12 to 15 register or
     * unregister BbcLiveClient feeds and orders. The default 0 and any other value are ignored.
     */
    private var mainProcessReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == "main_process_broadcast") {
                when (intent.getIntExtra("type", 0)) {
                    10 -> {
                        BLog.d("sniff", "receive broadcast")
                        startDeviceSearch()
                    }

                    12 -> {
                        BLog.d("ProjectionScreenService", "mainProcessReceiver onReceive() called with: MSG_FEED_INSERT")
                        BbcLiveClient.registerFeedClient()
                    }

                    13 -> {
                        BLog.d("ProjectionScreenService", "mainProcessReceiver onReceive() called with: MSG_FEED_INSERT_UNREGIST")
                        BbcLiveClient.unregistFeedClient()
                    }

                    14 -> {
                        BLog.d("ProjectionScreenService", "mainProcessReceiver onReceive() called with: MSG_PLAY_ORDER_REGIST")
                        BbcLiveClient.registerPayOrder()
                    }

                    15 -> {
                        BLog.d("ProjectionScreenService", "mainProcessReceiver onReceive() called with: MSG_PLAY_ORDER_UNREGIST")
                        BbcLiveClient.unregisterPlayOrder()
                    }
                }
            }
        }
    }

    /**
     * A missing flag means disabled, unlike the two background flags below, which default to true.
     */
    private fun isBlinkEnabled(): Boolean {
        return ConfigManager.ab().get("open_blink") == true
    }

    private fun isBlinkSearchDisabledInBg(): Boolean {
        return ConfigManager.ab().get("ott_disable_blink_search_in_bg") ?: true
    }

    private fun isMossBroadcastDisabledInBg(): Boolean {
        return ConfigManager.ab().get("ott_disable_moss_broadcast_in_bg") ?: true
    }

    private fun stopBlink() {
        if (isBlinkEnabled()) {
            try {
                BlinkHelper.stop()
                BLog.i(TAG, "BLINK STOP")
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Runs only on isTcl devices where the no-kill flag is explicitly false. The delay comes from
     * config; a missing or unparsable value gives 200 ms. Moss broadcasting stops regardless of
     * its own flag. After the delay, the process exits only if the app is still in background.
     */
    private suspend fun exitAfterBackgroundDelay() {
        val noNeedKillProcessInBg = ConfigManager.ab().get("ott_no_need_kill_process_in_bg_for_tcl") ?: true
        if (LauncherManager.isTcl() && !noNeedKillProcessInBg) {
            val delayMillis = try {
                ConfigManager.config().get("performance.bg_process_survival_millisecond_for_tcl")?.toLong() ?: 200L
            } catch (_: Throwable) {
                200L
            }
            MossHelper.stopBroadcast()
            delay(delayMillis)
            exitIfNotKeepAlive()
        }
    }

    /**
     * Returns the first non-loopback IPv4 address in interface enumeration order. When none is
     * found or enumeration throws, it returns the literal "0".
     */
    private fun getLocalIpAddress(): String {
        try {
            val en = NetworkInterface.getNetworkInterfaces()
            while (en.hasMoreElements()) {
                val enumIpAddr = en.nextElement().inetAddresses
                while (enumIpAddr.hasMoreElements()) {
                    val inetAddress = enumIpAddr.nextElement()
                    if (!inetAddress.isLoopbackAddress && inetAddress is Inet4Address) {
                        return inetAddress.hostAddress
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return "0"
    }

}
