/*
 * Turns a binding to the tick service into a started foreground service. onServiceConnected starts
 * the service through the stored intent so it outlives the binding. It then builds a notification
 * suited to the OS version, calls startForeground on the instance reached through LocalBinder, and
 * unbinds. Any Exception along the way is logged, and the unbind still runs.
 */
package com.bilibili.opd.app.bizcommon.hybridruntime.mod

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Build
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat
import app.core.DrawableIds4
import tv.danmaku.android.log.BLog

// Promotes the bound tick service to the foreground, then drops the binding.
class TickServiceConnection(private val context: Context, private val intent: Intent) :ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        try {
            val localBinder = service as TickBackGroundService.LocalBinder;
            BLog.d(
                "TickBackGroundService",
                    "TickServiceConnection#onServiceConnected," + localBinder.getService()
                )
            // Started this way, the service survives the unbind below and runs onStartCommand,
            // which starts its timer.
            ContextCompat.startForegroundService(context,intent)

            // On KitKat and below the service stays started but is not promoted to the foreground.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT) {

                var notification: Notification? = null
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    val notificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                    // Android O and later require a channel before posting; creating one with an
                    // existing id adds no second channel.
                    notificationManager.createNotificationChannel(
                        NotificationChannel(
                            "3",
                            "background_task",
                            NotificationManager.IMPORTANCE_HIGH
                        )
                    )
                    notification = Notification.Builder(context, "3").build()
                }else{
                    try {
                        // Only Android M sets a small icon; other pre-O versions build the
                        // notification without one.
                        notification = if (Build.VERSION.SDK_INT == Build.VERSION_CODES.M) {
                            NotificationCompat.Builder(context, "3")
                                .setSmallIcon(DrawableIds4.icon_notification_small).build()
                        }else{
                            NotificationCompat.Builder(context, "3").build()
                        }
                    }catch (e: NoSuchMethodError){
                        e.printStackTrace()
                        return;
                    }
                }
                localBinder.getService().startForeground(667, notification)

            }

        } catch (e: Exception) {
            BLog.e("TickBackGroundService", e.message, e);
        }
        try {
            context.unbindService(this);
        } catch (ignore: Throwable) {

        }
    }

    /**
     * No state is kept for the binding, so disconnection needs no handling.
     */
    override fun onServiceDisconnected(name: ComponentName?) {

    }
}
