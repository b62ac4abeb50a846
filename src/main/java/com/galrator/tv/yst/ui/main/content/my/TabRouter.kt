/*
 * Routes tab clicks to pages through BLRouter and reads region scene cards from play data.
 * onTabClick checks update, then history, then favorite, and the first match wins. Update and
 * favorite both open the favorite route with different extras, while history needs an activity.
 */
package com.galrator.tv.yst.ui.main.content.my

import android.app.Activity
import app.core.ClickCard
import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.api.history.PlayHistory
import com.galrator.tv.yst.report.InfoEyesReportHelper
import com.vallevan.lib.route.schemeUri

/**
 * Returns null for a null value or for any type other than PlayHistory or AutoPlayCard.
 */
fun getRegionSceneCard(data: Any?): String? {
    return when (data) {
        is PlayHistory -> data.regionSceneCard
        is AutoPlayCard -> data.regionSceneCard
        else -> null
    }
}

// Opens the page that matches the tab's type.
fun onTabClick(tab: Tab?, context: Activity?, clickCard: ClickCard?) {
    if (tab == null) return
    when {
        tab.isUpdate() -> openUpdated()
        tab.isHistory() -> openHistory(context, clickCard)
        tab.isFavorite() -> {
            // Index stays -1 when subType is null or has no "tv_view" entry, which sets
            // watch-later to "0".
            val index = tab.subType?.indexOfFirst { it.type == "tv_view" } ?: -1
            BLRouter.routeTo(
                RouteRequest.Builder(schemeUri("/favorite")).extras {
                    put("bundle_show_bangumi", "0")
                    put("bundle_show_watchlater", if (index != -1) "1" else "0")
                }.build()
            )
        }
    }
}

fun openHistory(context: Activity?, clickCard: ClickCard?) {
    // With a null activity nothing opens and the click card stays unhandled.
    if (context != null) {
        BLRouter.routeTo(
            RouteRequest.Builder(schemeUri("/video/history")).extras {
                put("key_history_from", InfoEyesReportHelper.generateFrom("home", false, null, null))
            }.build(),
            context
        )
        clickCard?.setHandled(true)
    }
}

/**
 * Opens the same route as the favorite tab, but with page type "update" and bangumi shown.
 */
private fun openUpdated() {
    BLRouter.routeTo(
        RouteRequest.Builder(schemeUri("/favorite")).extras {
            put("bundle_page_type", "update")
            put("bundle_show_bangumi", "1")
        }.build()
    )
}
