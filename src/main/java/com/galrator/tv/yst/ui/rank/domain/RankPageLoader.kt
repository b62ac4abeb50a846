package com.galrator.tv.yst.ui.rank.domain

import app.core.CardModule
import app.core.CardViewData
import com.galrator.tv.yst.api.rank.RankCategoryDetailData
import com.galrator.tv.yst.ui.rank.source.RankRepository

class RankPageLoader(
    private val repository: RankRepository,
) {
    var lastResult: CardViewData? = null
        private set

    /**
     * 加载榜单内容数据并计算目标聚焦落点。
     *
     * 将 Repository 返回的分类数据转化为 [CardViewData]，
     * 同时根据 [state]（tab 类型、分类 ID、卡片 ID）计算目标卡片的 (列, 行) 坐标，
     * 结果会保存在 [lastResult] 中。
     */
    suspend fun load(
        type: Int,
        state: Triple<Int, Long, Long>,
    ): CardViewData {
        // A null repository result stays null, which makes modules null; null entries are dropped
        // first.
        val categories =
            repository.fetchCategoryDetails(type)
                ?.filterNotNull()

        // 找到目标分类所在的列，以及分类内目标卡片所在的行
        val position = findCardPosition(type, state, categories)
        // 构建卡片模块数据，位于目标列的分类 title 为空字符串
        val modules =
            categories?.mapIndexed { index, data ->
                CardModule(
                    data,
                    if (index == position.first) "" else data.title,
                )
            }
        val result = CardViewData(position, modules, repository.lastResult)
        // If fetching throws, this is skipped and lastResult keeps the previous value.
        lastResult = result
        return result
    }

    /**
     * 在已加载的榜单分类列表中定位目标卡片的 (列, 行) 坐标。
     *
     * 1. **列定位**：遍历 [categories]，通过 `category` 匹配找到目标分类的索引。若未找到，返回 (0, 0)。
     * 2. **行定位**：在目标分类的结果中通过 `cardId` 匹配找到目标卡片的索引。若未找到，返回 (列, 0)。
     *
     * 若 [type] 不等于 [state].first，直接返回 (0, 0)。
     */
    private fun findCardPosition(
        type: Int,
        state: Triple<Int, Long, Long>,
        categories: List<RankCategoryDetailData>?,
    ): Pair<Int, Int> {
        val (tabType, categoryId, cardId) = state
        // 类型不匹配时返回 (0, 0)
        if (type != tabType) {
            return 0 to 0
        }
        // 第一层遍历：通过 category ID 匹配定位目标分类所在的列索引
        categories?.forEachIndexed { index, data ->
            if (data.category == categoryId) {
                // 第二层遍历：在目标分类内通过 cardId 匹配定位目标卡片所在的行索引
                data.results?.forEachIndexed { childIndex, info ->
                    if (info?.cardId == cardId) {
                        // For example, if the category is the third entry and the card is second
                        // in its results, this gives (2, 1).
                        return index to childIndex
                    }
                }
                // Only the first category with a matching ID is used; the row falls back to 0 when
                // the card isn't found.
                return index to 0
            }
        }
        // A missing category or null list gives the same (0, 0) as a type mismatch.
        return 0 to 0
    }
}
