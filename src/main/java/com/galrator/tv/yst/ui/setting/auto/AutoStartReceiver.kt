/*
 * Handles a system broadcast by opening the app's main route with a splash extra, but only when
 * the stored auto-start setting is 0.
 */
package com.galrator.tv.yst.ui.setting.auto

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.preference.TvPreferenceHelper
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.vallevan.lib.route.schemeUri
import tv.danmaku.android.log.BLog

class AutoStartReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context?, intent: Intent?) {
        val autoStart = TvPreferenceHelper.getAutoStart(context)
        // Any nonzero auto-start value stops here, before the event report, the log and the
        // launch.
        if (autoStart != 0) return
        InfoEyesReportHelper.reportGeneral("tv_autostart_click", "1")
        BLog.i("AutoStartReceiver", "接收到系统广播：${intent?.action},autoStart:$autoStart")
        // Routes through the receiver's context, with the splash extra set to the string "true".
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/main"))
                .extras { put("splash", "true") }
                .build(),
            context,
        )
    }
}
