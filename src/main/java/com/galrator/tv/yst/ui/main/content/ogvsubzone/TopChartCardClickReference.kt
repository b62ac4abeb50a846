/*
 * Adapts the fragment's onTopChartCardClick into a two-argument function that forwards the clicked
 * data and optional recommendation.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone

import com.galrator.tv.yst.api.main.MainRecommendV3

private class TopChartCardClickReference(private val fragment: OGVSubZoneTabFragment) :
    (MainRecommendV3.Data, MainRecommendV3?) -> Unit {
    override fun invoke(
        data: MainRecommendV3.Data,
        recommend: MainRecommendV3?
    ) {
        // The recommendation may be null and is passed on as is.
        fragment.onTopChartCardClick(data, recommend)
    }
}
