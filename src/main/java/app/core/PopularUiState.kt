/*
 * Immutable state for a hot list and a weekly series list, each with its own cards, loading flags
 * and error flags. The defaults describe a fresh screen: the hot tab is selected, there are no
 * cards, and more hot pages are assumed to exist.
 */
package app.core

import com.galrator.tv.yst.api.popular.PopularLandingCard
import com.galrator.tv.yst.api.popular.PopularLandingSeries
import com.galrator.tv.yst.ui.popular.PopularType

/**
 * selectedWeeklyNumber and weeklyCardsNumber are separate fields that both start at 0, so the
 * selected series and the series the weekly cards came from can differ.
 */
data class PopularUiState(
    val selectedTab: PopularType = PopularType.HOT,
    val tabOrder: List<PopularType> = defaultTabs,
    val headerImage: String? = null,

    val hotCards: List<PopularLandingCard> = emptyList(),
    val hotLoading: Boolean = false,
    val hotLoadingMore: Boolean = false,
    val hotError: Boolean = false,
    val hotLoadMoreError: Boolean = false,
    val hotLoadMoreFailureGeneration: Int = 0,
    val hotHasMore: Boolean = true,
    val hotRefreshGeneration: Int = 0,

    val weeklySeries: List<PopularLandingSeries> = emptyList(),
    val selectedWeeklyNumber: Long = 0,
    val weeklyCards: List<PopularLandingCard> = emptyList(),
    val weeklyLoading: Boolean = false,
    val weeklySwitching: Boolean = false,
    val weeklyError: Boolean = false,
    val weeklySwitchError: Boolean = false,
    val weeklySwitchFailureGeneration: Int = 0,
    val weeklyCardsNumber: Long = 0,
    val weeklyRefreshGenerations: Map<Long, Int> = emptyMap(),
)
