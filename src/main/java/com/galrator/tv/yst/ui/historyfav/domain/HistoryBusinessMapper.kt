/*
 * Turns a fetched list of businesses into tab and sub-page data for a history/favourites screen.
 * fetchBusinesses loads the list from BusinessSource and hands it to mapBusinesses. mapBusinesses
 * converts the network library's result into a Kotlin Result: a failure keeps the source's error,
 * and a success pairs one tab with one sub-page for each business, in source order.
 */
package com.galrator.tv.yst.ui.historyfav.domain

import app.core.HistoryBusinessData
import app.core.HistoryFavTabItemData
import app.core.HistorySubPageViewData
import com.galrator.tv.yst.api.history.Business
import com.galrator.tv.yst.ui.historyfav.source.BusinessSource
import com.vallevan.lib.network.isSuccess

class HistoryBusinessMapper(private val source: BusinessSource = BusinessSource()) {
    suspend fun fetchBusinesses(resourceId: String?, isHistory: Boolean, title: String?):Result<HistoryBusinessData> {
        return mapBusinesses(source.fetchBusinesses(resourceId), isHistory, title)
    }
    fun mapBusinesses(result: com.vallevan.lib.network.Result<List<Business>>, isHistory: Boolean, title: String?): Result<HistoryBusinessData> {
        if (!result.isSuccess()) {
            // When the failed result carries no throwable, a NetworkErrorException with a fixed
            // message takes its place, so the failure always has a cause.
            return Result.failure(result.throwable ?: android.accounts.NetworkErrorException("加载失败，请检查网络连接"))
        }
        val tabList = mutableListOf<HistoryFavTabItemData?>()
        val subPageViewDataList = mutableListOf<HistorySubPageViewData>()
        // Null data gives two empty lists and still a success. With three businesses, only the
        // first tab gets true as its third argument, and its second argument is true only when
        // isHistory.
        result.data?.forEachIndexed { index, business ->
            tabList.add(HistoryFavTabItemData(business?.name, index == 0 && isHistory, index==0))
            subPageViewDataList.add(HistorySubPageViewData(0, business, title, business?.name))
        }
        return Result.success(HistoryBusinessData(tabList, subPageViewDataList))
    }
}
