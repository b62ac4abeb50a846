package app.core

import com.galrator.tv.yst.ui.popular.PopularType

/**
 * 热门页焦点上下文。
 */
data class PopularFocusContext(
    val selectedTab: PopularType,
    val tabOrder: List<PopularType>,
    val selectedWeeklyNumber: Long,
    val weeklyNumbers: List<Long>,
    val hasWeeklySeries: Boolean,
    val cardCount: Int,
    val hotHasMore: Boolean,
)
