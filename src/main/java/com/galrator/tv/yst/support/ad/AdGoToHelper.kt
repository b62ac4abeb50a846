/*
 * Checks that a link uses the yst scheme, the com.galrator.tv.yst host and a non-empty type
 * parameter, then adds tracking and source parameters and passes it to the router. Router errors
 * are only logged, so true means the link was accepted, not that a page opened.
 */
package com.galrator.tv.yst.support.ad

import android.app.Activity
import android.content.Context
import android.net.Uri

import com.vallevan.lib.route.RouteHelper

import tv.danmaku.android.log.BLog

object AdGoToHelper {
    private fun isYstLinkWithType(uri: String?): Boolean {
        if (uri == null || uri.isEmpty()) return false
        val u = Uri.parse(uri)
        return ("yst" == u.scheme && "com.galrator.tv.yst" == u.host && !u.getQueryParameter("type").isNullOrEmpty())
    }

    /**
     * @return true:代表为有效路由, false:代表路由无效，任何地方都不可处理
     */
    fun goToPage(context: Context?, uri: String?, adId: Long? = null, isAdRoute: Boolean = true, fromSp: String?): Boolean {
        if (!isYstLinkWithType(uri)) {
            return false
        }

        // For adId 7, track is 005_7; a null adId or fromSp is written as the text null.
        val track = "005_$adId"
        val newUri = "$uri&internal_link_id=$adId&internal_track_id=$track&spmid_from=$fromSp&from_spmid=$fromSp" + if (isAdRoute) "&resource=commerce_ad" else "&resource="
        try {
            RouteHelper(context as? Activity).handStrUrl(newUri)
        } catch (e: Exception) {
            BLog.i("goToPage e: $e")
        }
        return true
    }
}
