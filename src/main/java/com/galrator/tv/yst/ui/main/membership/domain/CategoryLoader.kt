/*
 * Loads a category's module page, converts every module into display holders on Dispatchers.IO,
 * and for each type-39 module stores a copy of its items in the rank repository's memory, keyed by
 * a detail request. After building, it passes the last holder's recommendation and the first
 * bottom entry of the response to the paging loader, so later pages continue from this one.
 */
package com.galrator.tv.yst.ui.main.membership.domain

import app.core.MembershipPageViewData
import app.core.RecommendCardFactory
import app.core.RecommendHolder
import app.core.RemoteModPageRepository
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.ModDetailModel
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.RankDetailRepository
import com.vallevan.lib.loader.ModPageResponse
import com.vallevan.lib.network.Result as NetworkResult
import com.vallevan.lib.util.orFalse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class CategoryLoader(
    private val repo: RemoteModPageRepository,
    private val convertUseCase: RecommendCardFactory,
    private val pagingLoadUseCase: ModuleRecommendLoader,
    private val topChartRepo: RankDetailRepository,
) {
    /**
     * Succeeds only when the raw HTTP body is a ModPageResponse reporting success; otherwise the
     * result carries networkResult.throwable, or an Exception built from its message.
     */
    suspend fun loadCategoryPage(meta: CategoryMeta, scmId: String?): Result<MembershipPageViewData> {
        val networkResult = repo.getModPage(meta.tid, scmId)
        val rawResponse = (networkResult.rawResponse?.body() as? ModPageResponse<*>)
        if (rawResponse?.isSuccess().orFalse()) {
            val pageData = withContext(Dispatchers.IO) {
                val data = ArrayList<RecommendHolder>().apply {
                    networkResult.data?.let { data ->
                        data.forEach { d ->
                            addAll(convertUseCase.createCards(d, meta))
                            // Rank modules: cache their items for the rank detail page
                            if (d != null && d.type == 39) {
                                val request = convertUseCase.buildModuleDetailRequest(meta.realId.toLong(), d.id, d.rankTab?.getOrNull(0), scmId)
                                val rankData = ModDetailModel().apply { 
                                    // Copies the module data so the cached items do not share the
                                    // module's list; null data caches an empty list.
                                    this.items = ArrayList(d.data ?: emptyList())
                                }
                                val result = NetworkResult<ModDetailModel>(0, rankData)
                                topChartRepo.putMemory(request, result)
                            }
                        }
                    }
                }
                
                MembershipPageViewData(dataList = data)
            }

            // The last holder overall, which comes from the last module; an empty list gives null,
            // so updateRecommend then gets a null recommend.
            val lastRecommendHolder = pageData.dataList?.lastOrNull() as? RecommendHolder
            // Null when bottom is null or empty.
            pagingLoadUseCase.updateRecommend(lastRecommendHolder?.recommend, rawResponse?.bottom?.getOrNull(0))

            return Result.success(pageData)
        }
        
        return Result.failure(networkResult.throwable ?: Exception(networkResult.message))
    }

    fun convertToItems(v: MainRecommendV3?, list: List<MainRecommendV3.Data>?): List<RecommendHolder> {
        return convertUseCase.buildDataCards(v, list)
    }
}
