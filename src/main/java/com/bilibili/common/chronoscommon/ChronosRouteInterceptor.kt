/*
 * Rewrites routes whose target host is "br" before passing them on: extras are added that select
 * the BILI_ROOM service and ask for landscape, fullscreen, screen kept on and system exit
 * disabled. Other requests pass through unchanged.
 */
package com.bilibili.common.chronoscommon

import android.net.Uri

import com.bilibili.lib.blrouter.RouteInterceptor
import com.bilibili.lib.blrouter.RouteResponse

class ChronosRouteInterceptor : RouteInterceptor {

    override fun intercept(chain: RouteInterceptor.Chain): RouteResponse {
        val req = chain.request
        val uri: Uri = req.targetUri
        val host = uri.host
        return if (host == "br") {
            val modifiedReq = req.newBuilder()
                .extras {
                    put("service_key", ChronosPackageManager.ServiceTag.BILI_ROOM.key)
                    put("landscape", "1")
                    put("fullscreen", "1")
                    put("keep_screen_on", "1")
                    put("system_exit_disable", "1")
                    // Removing these leaves the fragment's toolbar hidden with an empty title.
                    remove("toolbar")
                    remove("title")
                }
                .build()
            chain.next(modifiedReq)
        } else {
            chain.next(req)
        }
    }

}
