package com.galrator.tv.yst.ui.main.content.my

import android.app.Activity
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.vallevan.lib.route.schemeUri

/**
 * Returns null for null input and for any type other than PlayHistory or AutoPlayCard.
 */
fun getSceneCard(item: Any?): String? {
    return when (item) {
        is PlayHistory -> item.getRegionSceneCard()
        is AutoPlayCard -> item.getRegionSceneCard()
        else -> null
    }
}

/**
 * A null tab does nothing. The flags are checked in order and the first match wins. Update, follow
 * anime and follow drama all open the same update page.
 */
fun jump(tab: Tab?, activity: Activity?, record: ClickRecord?, spmidFrom: String?) {
    if (tab == null) return
    if (tab.isUpdate || tab.isFollowAnime || tab.isFollowDrama) {
        val type = tab.getType()
        // A null type becomes an empty string because jumpUpdate requires a non-null type.
        jumpUpdate(spmidFrom, type?:"")
    } else if (tab.isHistory) {
        jumpHistory(activity, record, spmidFrom)
    } else if (tab.isFavorite) {
        jumpFavorite(tab, spmidFrom)
    } else if (tab.isBooking) {
        jumpBooking(spmidFrom = spmidFrom)
    }
}

/**
 * The page type is sent as a string extra. jump() always uses the default of 1.
 */
fun jumpBooking(type: Int = 1, spmidFrom: String?)  {
    BLRouter.routeTo(
        RouteRequest.Builder(schemeUri("/booking"))
            .extras {
                put("default_page", type.toString())
                put("from_spmid", spmidFrom ?: "")
            }
            .build()
    )
}
/**
 * 跳转到收藏页面。
 */
private fun jumpFavorite(tab: Tab, regionSpmid: String?) {
    // -1 means there is no "tv_view" subtype. Only its presence is sent, not its index.
    var watchLaterIndex = -1
    val subTypes = tab.subType
    if (subTypes != null) {
        for ((index, subType) in subTypes.withIndex()){
            if (subType.type == "tv_view") {
                watchLaterIndex = index
                break
            }
        }
    }
    BLRouter.routeTo(RouteRequest.Builder(schemeUri("/favorite"))
        .extras {
            put("bundle_show_bangumi", "0")
            put("bundle_show_watchlater", if (watchLaterIndex != -1) "1" else "0")
            put("from_spmid", regionSpmid ?: "")
        }.build())
}

fun jumpHistory(activity: Activity?, record: ClickRecord?, regionSpmid: String?) {
    // With a null activity nothing is routed and the record is left unchanged.
    if (activity != null) {
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/video/history"))
                .extras {
                    put("key_history_from", InfoEyesReportHelper.generateFrom("home", false, null, null))
                    put("from_spmid", regionSpmid ?: "")
                }.build(), activity)
        // Set only after the history route was issued with an activity.
        record?.refreshPage = true
    }
}

private fun jumpUpdate(regionSpmid: String?, type: String) {
    val request = RouteRequest.Builder(schemeUri("/favorite"))
        .extras {
            put("bundle_page_type", "update")
            // "1" here, while jumpFavorite sends "0".
            put("bundle_show_bangumi", "1")
            put("bundle_focus_type", type)
            put("from_spmid", regionSpmid ?: "")
        }
        .build()
    BLRouter.routeTo(request)
}
