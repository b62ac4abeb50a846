/*
 * Sticky foreground service: it makes sure its notification channel exists. From Android O on it
 * shows a notification from onCreate and again from each onStartCommand, and onDestroy removes it.
 */
package com.vallevan.projection.service

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.annotation.Keep
import androidx.core.app.NotificationCompat
import app.core.DrawableIds
import app.core.StringIds
import com.bilibili.base.ExitKillService
import com.bilibili.lib.tribe.core.internal.Hooks
import tv.danmaku.android.log.BLog

@Keep
class YstProcessPreloadService : ExitKillService() {

    private var heartBeatThread: HeartBeatThread? = null

    /**
     * Returns null on NoSuchMethodError; startForeground is then skipped and the service runs
     * without a notification.
     */
    private fun buildNotification(): Notification? {
        return try {
            NotificationCompat.Builder(
                this,
                OTT_CHANNEL_DEFAULT_ID
            )
                .setContentTitle(getString(StringIds.ystlib_app_name))
                .setContentText(getString(StringIds.ystlib_preload_server))
                .setSmallIcon(DrawableIds.icon_notification_small)
                .build()
        } catch (e: NoSuchMethodError) {
            null
        }
    }

    fun createNotificationChannel() {
        // Channels exist only from Android O; on older versions nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                OTT_CHANNEL_DEFAULT_ID,
                OTT_CHANNEL_NAME,
                NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                description = "Process Preload Service channel"
            }
            val notificationManager =
                getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            // An existing channel is left as it is, so a repeated onCreate does not replace it.
            if (notificationManager.getNotificationChannel(OTT_CHANNEL_DEFAULT_ID) == null) {
                notificationManager.createNotificationChannel(channel)
            }
        }
    }

    override fun onCreate() {
        super.onCreate()
        createNotificationChannel()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            buildNotification()?.let {
                startForeground(NOTIFICATION_ID, it)
            }
        }
    }

    override fun onDestroy() {
        BLog.e(TAG, "YstProcessPreloadService onDestroy")
        // true also removes the notification.
        stopForeground(true)
        super.onDestroy()
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        BLog.e(TAG, "YstProcessPreloadService onStartCommand")
        // Each start command posts the same notification again under NOTIFICATION_ID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            buildNotification()?.let {
                startForeground(NOTIFICATION_ID, it)
            }
        }
        return START_STICKY
    }

    private fun _attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun attachBaseContext(base: Context) {
        _attachBaseContext(Hooks.hookAttachContext(this, base))
    }

    companion object {
        private val TAG = YstProcessPreloadService::class.simpleName
        /**
         * startForeground needs a non-zero notification id; the same id is used on every call so
         * one notification is kept.
         */
        const val NOTIFICATION_ID = 1001
        const val OTT_CHANNEL_NAME = "OTT_PROCESS_PRELOAD_SERVICE"
        const val OTT_CHANNEL_DEFAULT_ID = "OTT_CHANNEL_DEFAULT_ID1"
    }
}
