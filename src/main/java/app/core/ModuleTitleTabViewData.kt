package app.core

import com.galrator.tv.yst.api.main.MainRecommendV3

/**
 * Only recommend, the tab row's module, is read-only. It is also passed to RecommendHolder.
 * data2 is the tab's own payload, such as the RankTab of a top-chart tab.
 */
data class ModuleTitleTabViewData(
    var name: String?,
    var isSelected: Boolean,
    var isFocused: Boolean = false,
    var isShowDivider: Boolean = true,
    var data2: Any? = null,
    override val recommend: MainRecommendV3?
) : RecommendHolder(recommend, null)
