/*
 * Opens the page that matches a my tab and reads a card's scene value. Each route goes through
 * BLRouter and passes the region spmid as from_spmid, or an empty string when it is null. The
 * update, follow-anime and follow-drama tabs share the favourite page in update mode. The history
 * route also sets the click record's refreshPage flag.
 */
package com.galrator.tv.yst.ui.main.content.my

import android.app.Activity
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.vallevan.lib.route.schemeUri

/**
 * Only PlayHistory and AutoPlayCard carry regionSceneCard. Any other item, including null, yields
 * null.
 */
internal fun getSceneCard(item: Any?): String? {
    return if (item is PlayHistory){
        item.regionSceneCard
    }else if (item is AutoPlayCard){
        item.regionSceneCard
    }else{
        null
    }
}

internal fun jump(currentTab: Tab?, activity: Activity?, clickRecord: ClickRecord?, regionSpmid: String?) {
    currentTab ?: return
    // The branches are checked in order, so a tab that matches several predicates takes the first
    // one. A tab that matches none opens nothing.
    when {
        currentTab.isUpdate() || currentTab.isFollowAnime() || currentTab.isFollowDrama() -> {
            jumpUpdate(regionSpmid, currentTab.type ?: "")
        }

        currentTab.isHistory() -> jumpHistory(activity, clickRecord, regionSpmid)
        currentTab.isFavorite() -> {
            jumpFavorite(currentTab, regionSpmid)
        }

        currentTab.isBooking() -> {
            jumpBooking(spmidFrom = regionSpmid)
        }
    }
}
/**
 * page defaults to 1 and is sent as the string default_page.
 */
internal fun jumpBooking(page: Int = 1, spmidFrom:String?) {
    BLRouter.routeTo(
        RouteRequest.Builder(schemeUri("/booking"))
            .extras {
                put("default_page", page.toString())
                put("from_spmid", spmidFrom?:"")
            }
            .build()
    )
}

private fun jumpFavorite(tab: Tab, regionSpmid: String?) {
    // Index of the first "tv_view" sub type, or -1 when there is none or subType is null. Only its
    // presence matters: for example, index 2 sends bundle_show_watchlater "1".
    val jumpToWatchLater = tab.subType?.indexOfFirst { it.type == "tv_view" } ?: -1
    BLRouter.routeTo(
        RouteRequest.Builder(schemeUri("/favorite"))
            .extras {
                put("bundle_show_bangumi", "0")
                put("bundle_show_watchlater", if (jumpToWatchLater != -1) "1" else "0")
                put("from_spmid", regionSpmid ?: "")
            }
            .build()
    )
}

private fun jumpUpdate(regionSpmid: String?, focusType: String) {
    BLRouter.routeTo(
        RouteRequest.Builder(schemeUri("/favorite"))
            .extras {
                put("bundle_page_type", "update")
                put("bundle_show_bangumi", "1")
                put("bundle_focus_type", focusType)
                put("from_spmid", regionSpmid ?: "")
            }
            .build()
    )
}

internal fun jumpHistory(activity: Activity?, clickRecord: ClickRecord?, regionSpmid: String?) {
    // With a null activity nothing is routed and refreshPage stays unchanged.
    activity?.let {
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/video/history")).extras {
                put("key_history_from", InfoEyesReportHelper.generateFrom("home", false, null, null))
                put("from_spmid", regionSpmid ?: "")
            }.build(),
            activity
        )
        clickRecord?.refreshPage = true
    }
}
