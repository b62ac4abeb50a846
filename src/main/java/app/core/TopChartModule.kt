package app.core

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.RankTab

/**
 * A top-chart module row: its title, the rank tabs above the cards and the cards of the shown
 * rank. Switching rank replaces the cards, the rank and the selected tab together.
 */
class TopChartModule(
    cardViewData: List<RecommendHolder>?,
    moduleCard: MainRecommendV3?,
    originTab: RankTab?,
    name: String?,
    selectedIndex: Int = 0,
    tabData: List<ModuleTitleTabViewData>?,
) : RecommendHolder(moduleCard, null) {
    val title: String? = name
    val titleTabs: List<ModuleTitleTabViewData>? = tabData

    var recommendList: List<RecommendHolder>? = cardViewData
        private set
    /** The rank whose cards are shown. */
    var rankTab: RankTab? = originTab
        private set
    var selectedIndex: Int = selectedIndex
        private set

    fun updateItems(items: List<RecommendHolder>?) {
        recommendList = items
    }

    fun updateRank(rank: RankTab?) {
        rankTab = rank
    }

    fun updateRankPosition(position: Int) {
        selectedIndex = position
    }
}
