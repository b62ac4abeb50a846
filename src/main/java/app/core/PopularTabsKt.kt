/*
 * Turns a server tab order into PopularType values, falling back to hot-then-weekly. Also picks
 * which series number to show and drops cards without a positive aid.
 */
package app.core

import com.galrator.tv.yst.api.popular.PopularLandingCard
import com.galrator.tv.yst.api.popular.PopularLandingSeries
import com.galrator.tv.yst.ui.popular.PopularType

internal val defaultTabs = listOf(PopularType.HOT, PopularType.WEEKLY)

internal fun parseTabOrder(order: List<String>?): List<PopularType> {
    // Validation runs first, so the map only sees "hot" and "weekly". For example,
    // ["weekly","hot"] gives [WEEKLY, HOT], while null, ["hot"] or ["hot","hot"] give the default.
    if (!isValidTabOrder(order)) return defaultTabs
    return order.orEmpty().map { value ->
        when (value) {
            "hot" -> PopularType.HOT
            "weekly" -> PopularType.WEEKLY
            else -> error("validated tab order contains an unknown value")
        }
    }
}

internal fun isValidTabOrder(order: List<String>?): Boolean {
    order ?: return false
    return order.size == defaultTabs.size && order.toSet() == setOf("hot", "weekly")
}

internal fun getFirstSeriesNumber(
    series: List<PopularLandingSeries>,
    seriesNumber: Long,
): Long {
    // A requested number found in the list wins; otherwise the first positive number is used, or 0
    // when none is positive or the list is empty.
    if (series.any { it.number == seriesNumber }) return seriesNumber
    return series.firstOrNull { it.number > 0L }?.number ?: 0
}

internal fun resolveSeriesNumber(
    series: List<PopularLandingSeries>,
    currentSeries: Long,
    latestSeriesNumber: Long,
): Long = if (series.any { it.number == currentSeries }) {
    currentSeries
} else {
    getFirstSeriesNumber(series, latestSeriesNumber)
}

internal fun List<PopularLandingCard>?.filterValidCards(): List<PopularLandingCard> {
    return orEmpty()
        .filterNotNull()
        .filter { it.aid > 0L }
}
