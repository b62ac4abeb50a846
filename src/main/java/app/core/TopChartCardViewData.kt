package app.core

import com.galrator.tv.yst.api.main.MainRecommendV3

/**
 * One card of a top-chart module: the chart module and the ranked item.
 */
class TopChartCardViewData(
    parent: MainRecommendV3?,
    data: MainRecommendV3.Data?
) : RecommendHolder(parent, data)
