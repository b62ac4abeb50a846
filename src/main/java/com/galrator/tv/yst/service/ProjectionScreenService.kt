/*
 * Runs the screen-projection service as a sticky foreground service. Callers start it through the
 * companion helpers, using ServerParams that are read from default shared preferences and seeded
 * into them. onCreate binds KeepLiveService, goes foreground and registers a live-room receiver.
 * Each onStartCommand stores the params and queues the SupportManager cleanup and launcher tasks.
 * When the remote flag "dlna.dmr_enable" is "1", it also starts and binds EndpointService, whose
 * callback pushes the name and UUID and then starts the server. Bound clients share one static
 * IPlayController through ProjectionBinder, and onDestroy undoes these steps.
 */
package com.galrator.tv.yst.service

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
import android.media.AudioManager
import android.os.Build
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.preference.PreferenceManager
import android.support.v4.app.NotificationCompat
import android.text.TextUtils

import bl.AppContextHolder as AppContext
import com.bilibili.lib.blconfig.ConfigManager as AppEnvironment
import com.galrator.tv.yst.blink.utils.UUIDUtils as DeviceIdentity
import bl.DrawableResources
import com.bilibili.droid.thread.HandlerThreads as HandlerProvider
import bl.StringResources

import com.bilibili.bmmcarnival.api.EndpointService
import com.bilibili.droid.ExitKillService
import com.bilibili.lib.tribe.core.internal.TribeContextHelper
import com.galrator.tv.yst.support.SupportManager

import tv.danmaku.android.log.BLog

class ProjectionScreenService() : ExitKillService() {
    /**
     * Assigned only in onStartCommand from the intent extra, so it stays null until then. If the
     * extra is missing, the endpoint callback passes null name and UUID through the safe calls.
     */
    private var serverParams: ServerParams? = null
    /**
     * Sent as replyTo in notifyClient so KeepLiveService can answer ServiceHandler. notifyClient
     * rebuilds it when its binder no longer answers a ping.
     */
    private var serviceMessenger = Messenger(ServiceHandler(this))
    /**
     * Wraps KeepLiveService's binder once that connection is up. notifyClient sends only while
     * this binder is alive.
     */
    private var clientMessenger: Messenger? = null
    private var audioManager: AudioManager? = null
    /**
     * Non-null exactly while the keep-live binding is held. Clearing it in unbindKeepLiveService
     * makes repeat calls do nothing.
     */
    private var keepLiveConnection: ServiceConnection? = null

    /**
     * Bound only when the dmr flag reads "1" in onStartCommand. onDestroy reads the flag again to
     * decide whether to unbind, so both reads must agree.
     */
    private val endpointConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, binder: IBinder) {
            BLog.i("EndpointService", "onServiceConnected = $name")
            // The binder is used directly only when it is EndpointService's own binder type. Any
            // other binder is logged and the server is not started.
            if (binder is EndpointService.EndpointBinder) {
                //服务连接成功时，加载服务器参数并将其设置到 EndpointService 中
                val endpointService = binder
                endpointService.setFriendlyName(serverParams?.friendlyName)
                endpointService.setUuid(serverParams?.uuid)
                BLog.i("ProjectionScreenService", "friendlyName = " + endpointService.getFriendlyName() + " , uuid = " + endpointService.getUuid() + ", version = " + endpointService.getVersion())
                // Runs after setFriendlyName and setUuid, so the server starts with the values
                // from serverParams.
                endpointService.startServer()
            } else {
                BLog.e("EndpointService", "serviceConnected error--ClassCastError:" + binder.javaClass.simpleName)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            BLog.i("EndpointService", "onServiceDisconnected")

        }
    }

    /**
     * onBind creates a new instance on every call. All instances share the companion's single
     * controller.
     */
    private class ProjectionBinder : IProjectionInterface.ProjectionInterfaceStub(),
        IBinder.DeathRecipient {

        /**
         * Overwrites the process-wide controller, so the last client to register wins.
         */
        override fun register(playController: IPlayController) {
            setPlayController(playController)
            BLog.e(TAG, "register: ${getPlayController()}")
        }

        /**
         * Clears the shared controller whichever client registered it.
         */
        override fun unregister() {
            setPlayController(null)
            BLog.e(TAG, "unregister")
        }

        override fun binderDied() {
            BLog.e(TAG, "binderDied: ${getPlayController()}")
        }

        /**
         * Like the other playback callbacks below, this only logs.
         */
        override fun onStop() {
            BLog.d(TAG, "onStop")
        }

        override fun onSeek(position: Int) {
            BLog.d(TAG, "onSeek $position")
        }

        override fun onPlayProgress(position: Int) {
            BLog.d(TAG, "onProgress $position")
        }

        override fun onPause() {
            BLog.d(TAG, "onPause")
        }

        override fun onResume() {
            BLog.d(TAG, "onResume")
        }

    }


    companion object {
        private const val TAG = "ProjectionScreenService"

        /**
         * Static, so every ProjectionBinder and any caller without a service instance sees the
         * same value until unregister sets it to null.
         */
        private var playController: IPlayController? = null

        fun getPlayController(): IPlayController? = playController

        fun setPlayController(controller: IPlayController?) {
            playController = controller
        }


        /**
         * From API 26 it uses startForegroundService, which requires the service to call
         * startForeground soon after; onCreate makes that call. Any exception while starting is
         * caught and logged, not passed to the caller.
         */
        fun startService2(context: Context, params: ServerParams) {
            try {
                val intent = Intent(context, ProjectionScreenService::class.java)
                intent.putExtra("EXTRA_SERVER_PARAMS", params)
                if (android.os.Build.VERSION.SDK_INT >= 26) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (err: Exception) {
                err.printStackTrace()
                BLog.e("ProjectionScreenService", "hikeProScreenService: ${Unit}")
            }

        }

        /**
         * Scans up to 1000 running services and compares each component's class name with
         * serviceName. An empty name returns false without querying ActivityManager.
         */
        fun isServiceRunning(context: Context, serviceName: String): Boolean {
            if (TextUtils.isEmpty(serviceName)) {
                return false
            }
            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val runningServices = activityManager.getRunningServices(1000)
            val size = runningServices?.size ?: 0
            var i = 0
            while (i < size) {
                val service: ComponentName = runningServices[i].service
                if (service.className.toString() == serviceName) {
                    return true
                }
                i++
            }
            return false
        }

        /**
         * Each of the three preferences is read with a default, and the default is written back if
         * the key is absent. The first call therefore fixes a random UUID, and later calls return
         * the same one. Key strings come from context, while the preferences come from the
         * holder's context.
         */
        fun loadServerParams(context: Context): ServerParams {
            val keyServerName = context.getString(StringResources.pref_server_name_key)
            val sharedPreferences = PreferenceManager.getDefaultSharedPreferences(AppContext.get())
            var value = sharedPreferences.getString(keyServerName, "我的小电视")
            if (!sharedPreferences.contains(keyServerName)) {
                sharedPreferences.edit().putString(keyServerName, value).apply()
            }
            val keyShowIp = context.getString(StringResources.pref_if_show_ip_key)
            var find1 = sharedPreferences.getBoolean(keyShowIp, true)
            if (!sharedPreferences.contains(keyShowIp)) {
                sharedPreferences.edit().putBoolean(keyShowIp, find1).apply()
            }
            val keyUUID = context.getString(StringResources.pref_uuid_key)
            // getRandomUUID is called on every run as the default, but its result is stored only
            // when the key is missing.
            var value3 = sharedPreferences.getString(keyUUID, DeviceIdentity.getRandomUUID())
            if (!sharedPreferences.contains(keyUUID)) {
                sharedPreferences.edit().putString(keyUUID, value3).apply()
            }
            // Constructor order is name, show-IP flag, UUID.
            val serverParams = ServerParams(value, find1, value3);
            return serverParams
        }

        /**
         * Starts only if this class is not among the running services. Starting a running service
         * would deliver another onStartCommand and repeat its setup.
         */
        fun startServiceIfNotRunning(context: Context, params: ServerParams) {
            val serviceName = ProjectionScreenService::class.java.name
            val isRunning: Boolean = isServiceRunning(context, serviceName)
            if (!isRunning) {
                startService2(context, params)
            }
        }
    }

    /**
     * The service is both started and bound, so it keeps running after unbinding. When it
     * connects, its binder becomes clientMessenger and notifyClient sends the handshake. Binding
     * goes through application, so unbinding must go through application as well.
     */
    private fun bindKeepLiveService() {
        try {
            BLog.d(TAG, "bindKeepLiveService")
            application.startService(Intent(this, KeepLiveService::class.java))
            keepLiveConnection = object : ServiceConnection {
                override fun onServiceConnected(className: ComponentName?, service: IBinder?) {
                    clientMessenger = Messenger(service)
                    notifyClient()
                }

                override fun onServiceDisconnected(name: ComponentName?) {
                }
            }
            application.bindService(
                Intent(this, KeepLiveService::class.java),
                keepLiveConnection,
                BIND_AUTO_CREATE
            )
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sent on every onStartCommand with type 2 on the client action. That action differs from the
     * service action that LiveRoomServiceReceiver is registered for.
     */
    private fun sendLiveRoomBroadcast() {
        val liveRoom = Intent("action_live_room_client_broadcast")
        liveRoom.putExtra("type", 2)
        AppContext.get().sendBroadcast(liveRoom)
    }

    override fun unbindKeepLiveService() {
        // Does nothing when no keep-live binding is held. Otherwise it unbinds through
        // application, matching how bindKeepLiveService bound.
        keepLiveConnection?.apply {
            application.unbindService(this)
            keepLiveConnection = null
        }
    }

    fun getServerParams(): ServerParams? {
        return this.serverParams
    }

    /**
     * Sends a Message with arg1 = 1 and replyTo set to this service's Messenger. Nothing is sent
     * when clientMessenger is null or its binder is dead. Any exception, including a failed send,
     * is printed and swallowed.
     */
    fun notifyClient() {
        try {
            val obtain = Message.obtain()
            obtain.arg1 = 1
            val serviceBinder = serviceMessenger.binder
            if (serviceBinder == null || !serviceBinder.pingBinder()) {
                serviceMessenger = Messenger(ServiceHandler(this))
            }
            obtain.replyTo = serviceMessenger
            val clientBinder = clientMessenger?.binder
            if (clientBinder != null && clientBinder.pingBinder()) {
                clientMessenger?.send(obtain)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Created near the end of onCreate. It stays null if an earlier step threw or returned, which
     * is why onDestroy checks it.
     */
    private var liveRoomReceiver: BroadcastReceiver? = null

    override fun onBind(intent: Intent?): IBinder? {
        BLog.i(TAG, "onBind")
        return ProjectionBinder()
    }

    /**
     * Steps run in this order: bind keep-live, go foreground, register the receiver. They share
     * one try, so an exception skips the later steps but onCreate still completes.
     */
    override fun onCreate() {
        BLog.i(TAG, "onCreate api: ${Build.VERSION.SDK_INT}")
        super.onCreate()
        try {
            bindKeepLiveService()
            audioManager = getSystemService(Context.AUDIO_SERVICE) as? AudioManager
            audioManager?.run {
                val maxVolume = getStreamMaxVolume(AudioManager.STREAM_MUSIC)
            }
            // Foreground is entered only above API 19. On lower levels startForeground is never
            // called.
            if (Build.VERSION.SDK_INT > 19) {
                val notification: Notification
                // On 26+ the notification uses a channel with id "2". Below 26, NotificationCompat
                // gets the same id, which those platforms do not use.
                if (Build.VERSION.SDK_INT >= 26) {
                    val manager: NotificationManager =
                        getSystemService(NOTIFICATION_SERVICE) as NotificationManager
                    val channel = NotificationChannel(
                        "2",
                        "projection_screen",
                        NotificationManager.IMPORTANCE_HIGH
                    )
                    manager.createNotificationChannel(channel)
                    val builder: Notification.Builder = Notification.Builder(
                        this, "2"
                    )
                    notification = builder.build()
                } else {
                    notification = try {
                        // Only API 23 sets a small icon.
                        if (Build.VERSION.SDK_INT == 23) {
                            NotificationCompat.Builder(
                                this,
                                "2"
                            ).setSmallIcon(DrawableResources.icon_notification_small)
                                .build()
                        } else {
                            NotificationCompat.Builder(
                                this,
                                "2"
                            ).build()
                        }
                    } catch (error: NoSuchMethodError) {
                        // If this builder constructor is missing at runtime, onCreate returns
                        // here. That skips startForeground and the receiver registration, so
                        // liveRoomReceiver remains null.
                        error.printStackTrace()
                        return
                    }
                }
                // Must follow a startForegroundService call on API 26+ within the platform's time
                // limit.
                startForeground(666, notification)
            }
            liveRoomReceiver = LiveRoomServiceReceiver()
            val liveRoomBroadcastIntentFilter = IntentFilter("action_live_room_service_broadcast")
            registerReceiver(liveRoomReceiver, liveRoomBroadcastIntentFilter)
        } catch (e: Exception) {
            BLog.e(TAG, e.message, e)
        }
    }

    override fun onDestroy() {
        // Teardown order is receiver, SupportManager, keep-live, endpoint. One try covers them
        // all, so an exception skips the later steps, but super.onDestroy still runs.
        BLog.i(TAG, "onDestroy")
        try {
            // The flag is read again here and must still be "1" for the endpoint unbind to happen.
            val localReceiverEnable = AppEnvironment.config().get("dlna.dmr_enable") as String?
            if (liveRoomReceiver != null) {
                unregisterReceiver(liveRoomReceiver)
            }
            // The receiver is unregistered only if onCreate got as far as creating it.
            SupportManager.release()
            if (keepLiveConnection != null) {
                unbindKeepLiveService()
            }
            if (localReceiverEnable != null && localReceiverEnable == "1") {
                application.unbindService(endpointConnection)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // Runs on every start command, not just the first, so init and both delayed tasks repeat
        // on each start.
        SupportManager.init(AppContext.get())
        // Both tasks go to the same handler with the same 2000 ms delay. Cleanup is queued first,
        // so it runs before SupportStartTask.
        HandlerProvider.getHandler(2).postDelayed(SupportCleanupTask.instance, 2000)
        sendLiveRoomBroadcast()
        HandlerProvider.getHandler(2).postDelayed(SupportStartTask.instance, 2000)
        // Because of START_STICKY, a restart after the process is killed can deliver a null
        // intent, which leaves serverParams null.
        serverParams = intent?.getParcelableExtra("EXTRA_SERVER_PARAMS")
        val localReceiverEnable = AppEnvironment.config().get("dlna.dmr_enable") as String?
        if (localReceiverEnable != null && localReceiverEnable == "1") {
            // The service is started as well as bound, so it outlives the binding. Both calls
            // repeat on each start command.
            application.startService(Intent(this, EndpointService::class.java))
            application.bindService(Intent(this, EndpointService::class.java), this.endpointConnection, BIND_AUTO_CREATE)
        }
        return START_STICKY
    }

    override fun onUnbind(intent: Intent?): Boolean {
        BLog.i(TAG, "onUnbind")
        return super.onUnbind(intent)
    }

    private fun attachBaseContextInternal(context: Context) {
        super.attachBaseContext(context)
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped by TribeContextHelper before the superclass attaches it.
        attachBaseContextInternal(TribeContextHelper.wrap(this, newBase))
    }
}
