/*
 * Pages through the detail list of the recommend module set by updateRecommend and turns each page
 * into recommend cards. updateRecommend resets paging. Each loadDetailItems call fetches the next
 * page, advances the page index on success and converts the items on the IO dispatcher.
 */
package com.galrator.tv.yst.ui.main.membership.domain

import app.core.BottomButtonViewData
import app.core.RecommendCardFactory
import app.core.RecommendHolder
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.ModBottom
import com.galrator.tv.yst.ui.main.content.dynamic.detail.ModuleDetailRepository
import com.vallevan.lib.network.isSuccess
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class ModuleRecommendLoader(
    private val convertUseCase: RecommendCardFactory,
    private val repo: ModuleDetailRepository,
) {

    private var recommend: MainRecommendV3? = null
    private var hasMore: Boolean = true
    private var pageIndex: Int = 0
    private val pageSize: Int = 18
    private var bottomInfo: ModBottom? = null
    /**
     * Set while a request is in flight, so a second call made meanwhile returns an empty list. The
     * finally block clears it on every exit.
     */
    private var loading: Boolean = false

    /**
     * 获取详情列表数据
     */
    suspend fun loadDetailItems(meta: CategoryMeta?, from: String?): List<RecommendHolder> {
        val currentRecommend = recommend ?: return emptyList()
        if (!hasMore || loading) {
            return emptyList()
        }
        return try {
            loading = true
            val result = repo.acquireDetail(
                currentRecommend.id,
                pageSize,
                pageIndex,
                meta?.realId?.toLong(),
                from
            )

            // 仍没有数据
            if (result == null || !result.isSuccess()) {
                // A null or unsuccessful result leaves pageIndex unchanged, so the next call asks
                // for the same page again.
                return listOf()
            }

            val pageResp = result.data
            // A missing body counts as the last page. After page 0 succeeds, the next call
            // requests page 1 with 18 items.
            hasMore = pageResp?.hasMore ?: false
            pageIndex++
            loading = false

            // 顺序转换数据
            withContext(Dispatchers.IO) {
                buildList {
                    // 转换单独类型卡片
                    this += pageResp?.items
                        ?.map { convertUseCase.createCard(recommend, it, meta) }
                        ?.mapNotNull { it }
                        .orEmpty()

                    // Added only with the final page and only when the message is non-empty, so it
                    // ends the list once until updateRecommend resets paging.
                    if (!hasMore && bottomInfo?.msg.isNullOrEmpty().not()) {
                        this.add(BottomButtonViewData(bottomInfo?.msg))
                    }
                }
            }
        } finally {
            loading = false
        }
    }

    fun updateRecommend(recommend: MainRecommendV3?, bottomInfo: ModBottom?) {
        this.recommend = recommend
        hasMore = true
        pageIndex = 0
        this.bottomInfo = bottomInfo
    }
}
