package app.core

import com.galrator.tv.yst.api.main.MainRecommendV3

/**
 * Both overrides pass moduleRaw and dataRaw straight through to the RecommendHolder base
 * constructor.
 */
data class TopChartCardMoreViewData(
    val coverUrl: String?,
    val title: String?,
    val titleIconUrl: String?,
    val subtitle: String?,
    var moduleRaw: MainRecommendV3?,
    var dataRaw: MainRecommendV3.Data?
) : RecommendHolder(moduleRaw, dataRaw)
