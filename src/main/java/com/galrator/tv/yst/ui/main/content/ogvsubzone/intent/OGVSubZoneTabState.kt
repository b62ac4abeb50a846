/*
 * Defines the fixed set of results a sub-zone tab can emit as MVI state: the main list load, paged
 * "guess you like" items, booking changes, top chart tab data and a history module refresh. Most
 * carry a success flag, and two also take an optional Throwable that defaults to null.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.intent

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.vallevan.lib.lifecycle.BaseMviState
import com.vallevan.lib.loader.ModPageResponse

/**
 * Because the class is sealed, all five subclasses are declared here, so a when expression over
 * this type can cover every case without an else branch, and adding a new state makes such
 * expressions fail to compile until they handle it.
 */
sealed class OGVSubZoneTabState : BaseMviState {

    /**
     * 子分区主列表数据加载结果
     */
    data class SubZoneListResult(
        val result: ModPageResponse<List<MainRecommendV3>>?,
        val success: Boolean,
        val t: Throwable? = null
    ) : OGVSubZoneTabState()

    /**
     * “猜你喜欢”分页加载结果
     */
    data class GuessYouLikeLoadMore(
        val items: List<MainRecommendV3.Data>,
        val hasMore: Boolean
    ) : OGVSubZoneTabState()

    /**
     * 预约 / 取消预约结果
     */
    data class BookScheduleResult(
        val isBooked: Boolean,
        val position: Int,
        val success: Boolean,
        val t: Throwable? = null
    ) : OGVSubZoneTabState()

    /**
     * Top chart 标签页数据
     */
    data class TopChartTabData(
        val modulePosition: Int,
        val moduleRaw: MainRecommendV3?,
        val data: List<MainRecommendV3.Data>?,
        val success: Boolean
    ) : OGVSubZoneTabState()

    /**
     * 历史模块刷新结果
     */
    data class HistoryModuleRefreshed(
        val module: MainRecommendV3?,
        val success: Boolean
    ) : OGVSubZoneTabState()
}
