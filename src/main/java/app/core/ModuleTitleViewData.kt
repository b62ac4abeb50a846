package app.core

import com.galrator.tv.yst.api.main.MainRecommendV3

/**
 * rawModule is passed to RecommendHolder, and the second argument is always null.
 */
data class ModuleTitleViewData(
    val title: String?,
    val rawModule: MainRecommendV3?
) : RecommendHolder(rawModule, null)
