package com.vallevan.projection.service

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import app.core.WebPageLauncher
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.route.schemeUri
import com.vallevan.projection.dlna.DLNAProjectionParams
import tv.danmaku.android.log.BLog

class WebPageLauncherImpl : WebPageLauncher {
    /**
     * Each field is logged on its own line.
     */
    override fun launchWebPage(context: Context, url: String, title: String, metaData: String) {
        BLog.i("DLNAHandler", "url=$url")
        BLog.i("DLNAHandler", "title=$title")
        BLog.i("DLNAHandler", "metaData=$metaData")
        val uri = Uri.parse(url)
        if (uri != null) {
            val extras = Bundle()
            // The params travel nested: the "projection" entry sits inside the bundle stored under
            // BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE.
            extras.putParcelable(
                "projection",
                DLNAProjectionParams(url, metaData, title)
            )
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/projectionv2"))
                    .extras { put(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE, extras) }
                    .requestCode(0)
                    .addFlag(Intent.FLAG_ACTIVITY_NO_ANIMATION)
                    .addFlag(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .addFlag(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .build(), context
            )
        }
    }
}
