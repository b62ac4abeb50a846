package com.galrator.tv.yst.ui.popular

import app.core.PopularCardRoute
import app.core.RouteHelper2
import com.bilibili.lib.blrouter.MutableBundleLike
import com.bilibili.lib.blrouter.RouteRequest
import com.galrator.tv.yst.api.popular.PopularLandingCard

/**
 * Extras of a popular card's play route: the page's track params, and the video's avid when the
 * card has no schema of its own and falls back to the plain play page.
 */
class PopularCardExtras(
    private val route: PopularCardRoute,
    private val card: PopularLandingCard,
) : RouteRequest.Builder.BundleAction {
    override fun invoke(bundle: MutableBundleLike): Any? {
        bundle.putAll(RouteHelper2.defaultTrackParams())
        if (route.usesUgcFallback) {
            bundle.put("bundle_avid", card.aid.toString())
        }
        return bundle
    }
}
