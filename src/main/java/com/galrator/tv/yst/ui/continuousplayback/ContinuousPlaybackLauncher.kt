/*
 * Puts the cards on the registered shared data service, then routes to the continuous page. The
 * cards travel outside the route extras, and only a title and string flags go in them.
 */
package com.galrator.tv.yst.ui.continuousplayback

import com.bilibili.lib.blrouter.BLRouter
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.AutoPlayCard
import com.vallevan.lib.route.schemeUri

object ContinuousPlaybackLauncher {

    /**
     * Hands the cards to the shared data instance and opens the continuous playback page.
     */
    @JvmOverloads
    fun playAll(title: String?, cards: ArrayList<AutoPlayCard>, kidRegionNew: Boolean = false) {
        // If no service is registered, the cards are dropped but the page still opens.
        BLRouter.get(IContinuousSaveDataInstance::class.java)?.run {
            continuousPlaybackData = cards
        }
        BLRouter.routeTo(RouteRequest.Builder(schemeUri("/continuous_page"))
                .extras {
                    put("bundle_title", title ?: "")
                    put("is_play_all_continuous", "true")
                    if (kidRegionNew) {
                        put("kid_region_new", "true")
                    }
                }
                .build())
    }
}
