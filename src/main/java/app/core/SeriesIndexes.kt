package app.core

import com.galrator.tv.yst.api.popular.PopularLandingSeries

/**
 * Returns the positions of the first series numbered first and second, dropping numbers not found
 * and a repeated index.
 */
fun findSeriesIndexes(series: List<PopularLandingSeries>, first: Long, second: Long): List<Int> {
    val index = listOf(first, second).map { lng ->
        series.indexOfFirst { popularLandingSeries -> popularLandingSeries.number == lng }
    }
    return index.filter { i -> i >= 0 }.distinct()
}
