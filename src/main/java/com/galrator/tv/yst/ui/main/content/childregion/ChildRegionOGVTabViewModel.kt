/*
 * Turns tab requests into view states. Each public method dispatches an intent, and processIntent
 * runs the matching loader and wraps its single state in a list. getZoneList fetches the sub-zone
 * page and sorts failures by the stage where they occur. getHistoryModule reuses that fetch to
 * pick out one module, while loadMoreGuessYouLike pages a single module through
 * DetailRemoteDataSource.
 */
package com.galrator.tv.yst.ui.main.content.childregion

import android.app.Application
import com.bilibili.api.BiliApiException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.ui.main.content.dynamic.detail.DetailRemoteDataSource
import com.galrator.tv.yst.ui.main.content.dynamic.detail.ModuleDetailRequest
import com.vallevan.lib.lifecycle.BaseMviViewModel
import com.vallevan.lib.loader.ModPageResponse
import retrofit2.HttpException

class ChildRegionOGVTabViewModel(app: Application) :
    BaseMviViewModel<ChildRegionOGVTabState, ChildRegionOGVTabIntent>(
        app
    ) {

    /**
     * The public entry points only build an intent and pass it to dispatch; the fetching itself is
     * done in processIntent below.
     */
    fun requestSubZoneList(realId: Int, pageId: Int) {
        dispatch(ChildRegionOGVTabIntent.RequestSubZoneList(realId, pageId))
    }

    fun loadMoreGuessYouLike(moduleId: Int, pageNo: Int, pageId: Long?, scmid: String?) {
        dispatch(ChildRegionOGVTabIntent.LoadMoreGuessYouLike(moduleId, pageNo, pageId, scmid))
    }

    fun refreshHistoryModule(realId: Int, pageId: Int) {
        dispatch(ChildRegionOGVTabIntent.RefreshHistoryModule(realId, pageId))
    }

    /**
     * The when has no else branch, so it must cover every intent kind, and each kind yields
     * exactly one state.
     */
    override suspend fun processIntent(intent: ChildRegionOGVTabIntent): List<ChildRegionOGVTabState> {
        val state: ChildRegionOGVTabState = when (intent) {
            is ChildRegionOGVTabIntent.RequestSubZoneList -> getZoneList(intent.realId, intent.pageId)

            is ChildRegionOGVTabIntent.LoadMoreGuessYouLike -> loadMoreGuessYouLike(intent)

            is ChildRegionOGVTabIntent.RefreshHistoryModule -> getHistoryModule(intent.realId, intent.pageId)
        }
        return listOf(state)
    }

    /**
     * Failures come back as SubZoneListResult with success false and the cause in t. A non-2xx
     * HTTP reply becomes HttpException, and a body whose code is not 0 becomes BiliApiException
     * with the server message.
     */
    private fun getZoneList(realId: Int, pageId: Int): ChildRegionOGVTabState {
        val account = BiliAccount.get(FoundationAlias.getFapp())
        // A call that throws is reported as a failed result carrying the exception
        val resp = runCatching {
            // execute() is a blocking Retrofit call, so it runs on whatever thread invokes
            // processIntent.
            ServiceGenerator.createService(BiliApiApiService::class.java).modPageV2(
                realId,
                pageId,
                ChannelHelper.getChannel(FoundationAlias.getFapp()),
                account.accessKey
            ).execute()
        }.getOrElse {
            return ChildRegionOGVTabState.SubZoneListResult(
                result = null,
                success = false,
                t = it
            )
        }
        // A call that threw has already returned above.
        if (resp != null && !resp.isSuccessful) {
            return ChildRegionOGVTabState.SubZoneListResult(
                result = null,
                success = false,
                t = HttpException(resp)
            )
        }
        // A successful reply without a body skips the block below and reaches the final return.
        val response: ModPageResponse<List<MainRecommendV3>>? = resp?.body()
        if (response != null) {
            if (response.code != 0) {
                return ChildRegionOGVTabState.SubZoneListResult(
                    result = null,
                    success = false,
                    t = BiliApiException(response.code, response.message)
                )
            }
            // Entries whose type is not in SUPPORTED_TYPES are dropped. For example, types A, B, A
            // with only A supported leave two entries; a null data list stays null.
            val list = response.data?.filter {
                ChildRegionOGVTabAdapter.SUPPORTED_TYPES.contains(it?.type)
            }
            // The filtered list is written back into the same response object, which the state
            // then carries.
            response.data = list
            return ChildRegionOGVTabState.SubZoneListResult(
                result = response,
                success = true,
                t = null
            )
        }
        // Reached only when there is no body to read; it still reports success, with a null
        // result.
        return ChildRegionOGVTabState.SubZoneListResult(result = null, success = true)
    }

    private suspend fun loadMoreGuessYouLike(intent: ChildRegionOGVTabIntent.LoadMoreGuessYouLike): ChildRegionOGVTabState {
        // Only page, module, page number and scmId vary per call; the third argument is fixed at
        // 18 and the two Long arguments at 0.
        val request = ModuleDetailRequest(
            intent.pageId,
            intent.moduleId,
            18,
            intent.pageNo,
            0L,
            0L,
            scmId = intent.scmid
        )
        // A null result or null data gives no items and hasMore false, the same state as an empty
        // final page.
        val result = DetailRemoteDataSource().getModuleDetail(request)
        val data = result?.data
        return ChildRegionOGVTabState.GuessYouLikeLoadMore(
            items = data?.items?.filterNotNull() ?: emptyList(),
            hasMore = data?.hasMore ?: false
        )
    }

    private fun getHistoryModule(realId: Int, pageId: Int): ChildRegionOGVTabState {
        // A history refresh refetches the whole sub-zone page, already filtered to supported
        // types, and keeps only one module from it.
        val state = getZoneList(realId, pageId)
        // The type check also smart-casts state so that success and result can be read.
        if (state !is ChildRegionOGVTabState.SubZoneListResult || !state.success) {
            return ChildRegionOGVTabState.HistoryModuleRefreshed(module = null, success = false)
        }
        // The first non-null entry of type 62 is taken. success is true only if one exists, so an
        // empty or bodyless page reports failure.
        val module = state.result?.data?.filterNotNull()?.firstOrNull { it.type == 62 }
        return ChildRegionOGVTabState.HistoryModuleRefreshed(module = module, success = module != null)
    }
}
