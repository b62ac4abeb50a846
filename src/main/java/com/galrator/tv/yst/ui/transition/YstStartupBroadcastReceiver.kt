/*
 * Opens the main screen with backHome set to "true" when the startup broadcast arrives, as long as
 * the yst_startup_broadcast config switch is on.
 */
package com.galrator.tv.yst.ui.transition

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.bilibili.lib.config.BLConfigManager
import com.vallevan.lib.route.schemeUri
import tv.danmaku.android.log.BLog

/**
 * 接收启动广播并跳转到首页
 */
class YstStartupBroadcastReceiver : BroadcastReceiver() {

    companion object {
        private const val TAG = "YstStartupBroadcastReceiver"
    }

    override fun onReceive(context: Context?, intent: Intent?) {
        // Any exception from config lookup or routing is printed and swallowed, so onReceive never
        // throws.
        try {
            // The switch defaults to true, so a missing config key leaves the receiver active.
            if (BLConfigManager.getBoolean("yst_startup_broadcast", true)) {
                intent?.run {
                    val action = this.action
                    // Other actions are only logged, and a null intent does nothing.
                    if(TextUtils.equals("com.galrator.tv.yst.startup", action)){
                        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/main")).extras {
                            put("backHome", "true")
                        }.build(), context)
                    }
                    BLog.i(TAG, "onReceive: $action")
                }
            }else {
                BLog.i(TAG, "not valid")
            }

        }catch (exception: Exception){
            exception.printStackTrace()
        }
    }
}
