/*
 * Routes to the /livesquare screen through BLRouter, passing room and origin data as string
 * extras. The first compat overload runs a caller-supplied fallback instead when TvUtils reports
 * the live feature as off. The second compat overload supplies that fallback, which picks a detail
 * route from the video type.
 */
package com.galrator.tv.yst.jump

import android.content.Context
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.support.TvUtils
import com.vallevan.lib.route.schemeUri

object LiveJumpHelper {

    fun jumpLiveSquare(
        roomId: String,
        liveType:Int?,
        fromSpmid: String,
        directPlay: String = ""
    ) {
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/livesquare")).extras {
                put("roomId", roomId)
                // A null liveType is sent as an empty string, so the key is always present.
                put("liveType", liveType?.toString() ?: "")
                put("spmid_from", fromSpmid)
                put("directPlay", directPlay)
            }.build()
        )
    }

    fun jumpLiveSquareCompat(
        context: Context?,
        roomId: String,
        videoType: Int?,
        groupId: String? = null,
        fromSpmid: String,
        stay: String? = null,
        zoneId: String? = null,
        strategyType: String? = null,
        fullScreenPlay: String? = null,
        jumpLiveDetail: () -> Unit
    ) {
        // When the feature is off, no square route is made and only the callback runs.
        if (!TvUtils.getLiveFeatureEnable()) {
            jumpLiveDetail()
        } else {
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/livesquare")).extras {
                    put("roomId", roomId)
                    put("spmid_from", fromSpmid)
                    // Null optional values become empty strings, so these keys are always set.
                    put("groupId", groupId?:"")
                    put("origin_stay", stay?:"")
                    put("origin_zone_id", zoneId?:"")
                    put("fullScreenPlay", fullScreenPlay?:"")
                    put("strategyType", strategyType?:"")
                    // liveType is added only when videoType is non-null. Inside run, toString
                    // refers to the Int.
                    videoType?.run {
                        put("liveType",toString())
                    }
                }.build(), context
            )
        }
    }


    fun jumpLiveSquareCompat(
        context: Context,
        roomId: String,
        videoType: Int,
        groupId: String? = null,
        fromSpmid: String,
        liveDetailJumpExtra: LiveDetailJumpExtra,
    ) {
        // Delegates with stay, zoneId, strategyType and fullScreenPlay all null, so those extras
        // are sent as empty strings. The lambda runs only when the live feature is off.
        jumpLiveSquareCompat(context, roomId,videoType,groupId,fromSpmid,null,null,null,null, jumpLiveDetail = {
            var routeRequest: RouteRequest? = null
            when(videoType) {
                // Type 4 goes to /live/normal and type 15 to /eg/live, both with roomId sent as
                // bundle_season_id. Any other type yields null, so no builder is made.
                4 -> {
                    RouteRequest.Builder(schemeUri("/live/normal")).extras {
                        put("bundle_season_id", roomId)
                        put("from", liveDetailJumpExtra.from)
                        put("BUNDLE_LIVE_NEURON_SPMID_FROM", fromSpmid)
                    }
                }
                15 -> {
                    RouteRequest.Builder(schemeUri("/eg/live")).extras {
                        put("bundle_season_id", roomId)
                        put("from", liveDetailJumpExtra.from)
                        put("BUNDLE_LIVE_NEURON_SPMID_FROM", fromSpmid)
                    }
                }
                else->null
            }?.let {
                routeRequest = it.build()
            }
            routeRequest?.let {
                BLRouter.routeTo(it,  context)
            }
        })
    }
}
