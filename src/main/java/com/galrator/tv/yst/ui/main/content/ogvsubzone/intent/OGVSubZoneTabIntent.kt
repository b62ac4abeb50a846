/*
 * Defines the closed set of intents a sub-zone tab can send through the MVI layer. Each one is a
 * data class, so two intents with equal fields compare equal.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.intent

import app.core.RecommendHolder
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.vallevan.lib.lifecycle.BaseMviIntent

/**
 * Because the class is sealed, a `when` over it can be exhaustive without an else branch.
 */
sealed class OGVSubZoneTabIntent : BaseMviIntent {
    data class RequestSubZoneList(
        val realId: Int,
        val pageId: Int
    ) : OGVSubZoneTabIntent()

    data class RequestTopChartTabData(
        val item: RecommendHolder,
        val position: Int,
        val parentItem: RecommendHolder,
        val parentPosition: Int,
        val scmid: String?
    ) : OGVSubZoneTabIntent()

    /**
     * The item is nullable, so a handler must cope with a missing entry.
     */
    data class BookSchedule(
        val item: MainRecommendV3.Data?,
        val position: Int,
    ) : OGVSubZoneTabIntent()

    data class RefreshHistoryModule(
        val realId: Int,
        val pageId: Int
    ) : OGVSubZoneTabIntent()

    /**
     * 加载更多猜你喜欢数据Intent
     * @param moduleId 模块ID
     * @param pageNo 当前页码
     */
    data class LoadMoreGuessYouLike(
        val moduleId: Int,
        val pageNo: Int,
        val pageId: Long?,
        val scmid: String?
    ) : OGVSubZoneTabIntent()
}
