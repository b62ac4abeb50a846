package app.core

import com.galrator.tv.yst.api.main.MainRecommendV3

/**
 * rawModule is passed to MultiTypeItem, and the second argument is always null.
 */
data class ModuleTitleViewData(
    val title: String?,
    override val rawModule: MainRecommendV3?
) : MultiTypeItem(rawModule, null)
