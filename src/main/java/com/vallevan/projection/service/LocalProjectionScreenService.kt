/*
 * Screen-service variant for the in-process setup, with a static starter. Unless the config switch
 * cloud.projection_need_check_service is "no", the starter first checks whether the service
 * already shows as running, then starts it, in the foreground from Android O on.
 */
package com.vallevan.projection.service

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import com.bilibili.lib.blconfig.ConfigManager
import com.bilibili.lib.tribe.core.internal.Hooks
import tv.danmaku.android.log.BLog

class LocalProjectionScreenService : ProjectionScreenService() {

    private fun attachBase(context: Context?) {
        super.attachBaseContext(context)
    }

    override fun attachBaseContext(base: Context) {
        // The base context goes through Hooks.hookAttachContext, and attachBase hands the result
        // to the superclass.
        attachBase(Hooks.hookAttachContext(this, base))
    }

    override fun isPreOreo(): Boolean = false

    companion object {
        private fun isServiceRunning(context: Context, serviceClsName: String?): Boolean {
            if (TextUtils.isEmpty(serviceClsName)) return false

            val activityManager =
                context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            // Asks for at most 1000 running services; a null result counts as none, and a match
            // needs the exact class name.
            val runningServiceInfos = activityManager.getRunningServices(1000)
            val length = runningServiceInfos?.size ?: 0
            for (i in 0 until length) {
                val componentName = runningServiceInfos[i].service
                val name = componentName.className.toString()
                if (name == serviceClsName) {
                    return true
                }
            }
            return false
        }

        fun startService(context: Context) {
            try {
                val intent = Intent(context, LocalProjectionScreenService::class.java)
                BLog.i("CloudHandler", "LocalProjectionScreenService real start")
                // From Android O a background start must use startForegroundService, and the
                // platform then expects the service to call startForeground shortly after.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    context.startForegroundService(intent)
                } else {
                    context.startService(intent)
                }
            } catch (e: Exception) {
                e.printStackTrace()
                BLog.e("LocalProjectionScreenService", "hikeProScreenService: ${Unit}")
            }
        }

        fun startProjectionScreenService(context: Context) {
            BLog.i("CloudHandler", "LocalProjectionScreenService startProjectionScreenService")
            //服务挂了的话，需要重新启动一次离线服务
            val check =
                ConfigManager.config()["cloud.projection_need_check_service", "yes"]
            // A missing config value reads as "yes", so the running check happens by default; only
            // "no" starts the service unconditionally.
            if ("no" == check) {
                startService(context)
            } else {
                val serviceClsName = LocalProjectionScreenService::class.java.name
                val running = isServiceRunning(context, serviceClsName)
                if (!running) {
                    startService(context)
                }
            }
        }
    }
}
