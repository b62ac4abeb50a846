/*
 * Declares suspending fetches for popular content: a paged hot list, a weekly list chosen by a
 * Long week value, and the weekly series. The data inside each Result may be null.
 */
package app.core

import com.galrator.tv.yst.api.popular.PopularHotData
import com.galrator.tv.yst.api.popular.PopularWeeklyListData
import com.galrator.tv.yst.api.popular.PopularWeeklySeriesData
import com.vallevan.lib.network.Result

interface PopularDataSource {
    suspend fun fetchHotList(pageNum: Int, pageSize: Int): Result<PopularHotData?>
    suspend fun fetchWeeklyList(week: Long): Result<PopularWeeklyListData?>
    suspend fun fetchWeeklySeries(): Result<PopularWeeklySeriesData?>
}
