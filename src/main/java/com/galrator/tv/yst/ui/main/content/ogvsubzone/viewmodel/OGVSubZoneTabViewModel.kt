/*
 * Turns each public call into an intent, lets processIntent route it to one private loader, and
 * turns that loader's network outcome into a state object. The zone list, booking and history
 * loaders run Retrofit calls synchronously with execute(). The top chart and guess-you-like
 * loaders are suspend functions backed by detail data sources. The history refresh reuses the zone
 * list loader and keeps only one module from its result. Booking flips the button status on the
 * data object it was given, so the caller's model changes as well.
 */
package com.galrator.tv.yst.ui.main.content.ogvsubzone.viewmodel

import android.app.Application
import app.core.ModuleTitleTabViewData
import app.core.RecommendHolder
import app.core.TopChartModule
import com.bilibili.api.BiliApiException
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.BiliApiApiService
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.api.main.RankTab
import com.galrator.tv.yst.support.ChannelHelper
import com.galrator.tv.yst.ui.main.api.YstTabApiServices
import com.galrator.tv.yst.ui.main.content.dynamic.detail.DetailRemoteDataSource
import com.galrator.tv.yst.ui.main.content.dynamic.detail.ModuleDetailRequest
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.RankDetailMemoryDataSource
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.RankDetailRepository
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.SourceData
import com.galrator.tv.yst.ui.main.content.ogvsubzone.adapter.OGVSubZoneTabAdapter
import com.galrator.tv.yst.ui.main.content.ogvsubzone.intent.OGVSubZoneTabIntent
import com.galrator.tv.yst.ui.main.content.ogvsubzone.intent.OGVSubZoneTabState
import com.vallevan.lib.lifecycle.BaseMviViewModel
import com.vallevan.lib.network.isSuccess
import retrofit2.HttpException

/**
 * 分区 tab 页面 ViewModel
 */
class OGVSubZoneTabViewModel(app: Application) : BaseMviViewModel<OGVSubZoneTabState, OGVSubZoneTabIntent>(app) {

    /**
     * Created once for each ViewModel and used only by getTopChartTabData; loadMoreGuessYouLike
     * builds its own DetailRemoteDataSource and does not go through this repository.
     */
    private val rankDetailRepo = RankDetailRepository(DetailRemoteDataSource(), RankDetailMemoryDataSource())

    /**
     * Each public method only wraps its arguments in an intent and dispatches it; the network work
     * happens later in processIntent.
     */
    fun requestSubZoneList(realId: Int, pageId: Int) {
        dispatch(OGVSubZoneTabIntent.RequestSubZoneList(realId, pageId))
    }

    fun bookSchedule(data: MainRecommendV3.Data?, position: Int) {
        dispatch(OGVSubZoneTabIntent.BookSchedule(data, position))
    }

    fun refreshHistoryModule(realId: Int, pageId: Int) {
        dispatch(OGVSubZoneTabIntent.RefreshHistoryModule(realId, pageId))
    }

    fun requestTopChartTabData(
        item: RecommendHolder,
        parentPosition: Int,
        parentItem: RecommendHolder,
        position: Int,
        scmid: String?,
    ) {
        val intent = OGVSubZoneTabIntent.RequestTopChartTabData(
            item, parentPosition, parentItem, position, scmid
        )
        dispatch(intent)
    }

    fun loadMoreGuessYouLike(moduleId: Int, pageNo: Int, pageId: Long?, scmid: String?) {
        dispatch(OGVSubZoneTabIntent.LoadMoreGuessYouLike(moduleId, pageNo, pageId, scmid))
    }

    /**
     * Every branch adds exactly one state, so the returned list always holds a single element.
     */
    override suspend fun processIntent(intent: OGVSubZoneTabIntent): List<OGVSubZoneTabState> {
        val states = mutableListOf<OGVSubZoneTabState>()
        when (intent) {
            is OGVSubZoneTabIntent.RequestSubZoneList -> {
                val result = getZoneList(intent.realId, intent.pageId)
                states.add(result)
            }

            is OGVSubZoneTabIntent.BookSchedule -> {
                states.add(book(intent.item, intent.position))
            }

            is OGVSubZoneTabIntent.RequestTopChartTabData -> {
                states.add(getTopChartTabData(intent))
            }

            is OGVSubZoneTabIntent.LoadMoreGuessYouLike -> {
                states.add(loadMoreGuessYouLike(intent))
            }

            is OGVSubZoneTabIntent.RefreshHistoryModule -> {
                states.add(getHistoryModule(intent.realId, intent.pageId))
            }
        }

        return states
    }

    private fun getZoneList(realId: Int, pageId: Int): OGVSubZoneTabState {
        val user = BiliAccount.get(FoundationAlias.getFapp())

        // Any exception thrown while building or executing the request is reported as a failure
        // carrying the exception.
        val call = runCatching {
            ServiceGenerator.createService(BiliApiApiService::class.java)
                .modPageV2(
                    realId,
                    pageId,
                    ChannelHelper.getChannel(FoundationAlias.getFapp()),
                    user.accessKey,
                )
                .execute()
        }.getOrElse {
            return OGVSubZoneTabState.SubZoneListResult(null, false, it)
        }

        // A response without a body falls through to the final return and is reported as a
        // success with no data.
        if (call != null) {
            // A non-2xx response is reported as a failure wrapping that response in an
            // HttpException.
            if (!call.isSuccessful) {
                return OGVSubZoneTabState.SubZoneListResult(
                    null,
                    false,
                    HttpException(call),
                )
            }
            call.body()?.let { body ->
                if (body.code != 0) {
                    return OGVSubZoneTabState.SubZoneListResult(
                        null,
                        false,
                        BiliApiException(body.code, body.message),
                    )
                }

                // The body is filtered in place, so callers only see module types the adapter
                // supports. getHistoryModule relies on this result, so it can find type 62 only if
                // SUPPORTED_TYPES includes it.
                body.data = body.data?.let { modules ->
                    modules.filter { module ->
                        OGVSubZoneTabAdapter.SUPPORTED_TYPES.contains(module?.type)
                    }
                }

                return OGVSubZoneTabState.SubZoneListResult(body, true)
            }
        }
        return OGVSubZoneTabState.SubZoneListResult(null, true)
    }

    private fun book(data: MainRecommendV3.Data?, position: Int): OGVSubZoneTabState {
        // With no data the booking fails at once, and the state carries no exception.
        if (data == null) {
            return OGVSubZoneTabState.BookScheduleResult(false, position, false)
        }

        // Only a button status of 0 sends 0; any other status, or a missing button, sends 1. For
        // example, status 0L gives isBook 0 and status 1L gives isBook 1.
        val isBook = if (data.button?.status == 0L) 0 else 1

        // Unlike getZoneList, a thrown exception here is dropped by getOrNull. Such a failure
        // therefore reaches the state with a null error.
        val call = runCatching {
            ServiceGenerator.createService(YstTabApiServices::class.java)
                .book(
                    data.seasonId,
                    isBook,
                )
                .execute()
        }.getOrNull()

        // An HttpException is attached only when a response exists but was unsuccessful.
        if (call == null || !call.isSuccessful) {
            return OGVSubZoneTabState.BookScheduleResult(
                false,
                position,
                false,
                if (call != null) HttpException(call) else null,
            )
        }

        // On success the status is flipped on the caller's own object, and the booked flag reports
        // the new value. For example, a status of 0 becomes 1 and the result reports booked true.
        // With no button, the result reports false even though the request succeeded.
        data.button?.let {
            it.status = if (it.status == 0L) 1L else 0L
        }
        return OGVSubZoneTabState.BookScheduleResult(
            data.button?.status == 1L,
            position,
            true,
        )
    }

    /**
     * Re-fetches the whole page list and keeps only the first non-null module of type 62. The
     * refresh succeeds only when such a module is found, and any error from the list fetch is
     * discarded.
     */
    private fun getHistoryModule(realId: Int, pageId: Int): OGVSubZoneTabState {
        val listResult = getZoneList(realId, pageId)
        return if (listResult is OGVSubZoneTabState.SubZoneListResult && listResult.success) {
            val historyModule = listResult.result?.data?.filterNotNull()
                ?.firstOrNull { it.type == 62 }
            OGVSubZoneTabState.HistoryModuleRefreshed(historyModule, historyModule != null)
        } else {
            OGVSubZoneTabState.HistoryModuleRefreshed(null, false)
        }
    }

    private suspend fun getTopChartTabData(
        data: OGVSubZoneTabIntent.RequestTopChartTabData,
    ): OGVSubZoneTabState {
        val item = data.item

        // Each missing input (wrong item type, no recommend, or data2 not a RankTab) returns a
        // failed state keyed by parentPosition, so the UI can tell which row failed.
        if (item !is ModuleTitleTabViewData) {
            return OGVSubZoneTabState.TopChartTabData(data.parentPosition, null, null, false)
        }

        val title = item.recommend ?: return OGVSubZoneTabState.TopChartTabData(
            data.parentPosition,
            null,
            null,
            false,
        )

        val moduleId = title.id
        val pageId = (item.recommend ?: return OGVSubZoneTabState.TopChartTabData(
            data.parentPosition,
            null,
            null,
            false,
        )).pageId
        val tab = (item.data2 as? RankTab) ?: return OGVSubZoneTabState.TopChartTabData(
            data.parentPosition,
            null,
            null,
            false,
        )

        // If the parent is not a TopChartModule, the request is still sent, but the state carries
        // a null recommend.
        val parent = data.parentItem as? TopChartModule

        val req = ModuleDetailRequest(
            pageId = pageId.toLong(),
            moduleId = moduleId,
            rankId = tab.category,
            subRankId = tab.subCategory,
            scmId = data.scmid,
        )

        // The positions, tab and parent recommend are handed to the repository together with the
        // request; a null result counts as a failure.
        val res = rankDetailRepo.getDetail(
            req,
            SourceData(data.parentPosition, parent?.recommend, tab, data.position),
        )

        // Success requires a non-null response that also passes isSuccess(). Otherwise the items
        // may be null.
        return OGVSubZoneTabState.TopChartTabData(
            data.parentPosition,
            parent?.recommend,
            res?.data?.items?.toList(),
            res != null && res.isSuccess(),
        )
    }

    /**
     * Rank ids are fixed at 0 for this module. Null items are dropped, and missing data yields an
     * empty list with hasMore false, with no error reported.
     */
    private suspend fun loadMoreGuessYouLike(intent: OGVSubZoneTabIntent.LoadMoreGuessYouLike): OGVSubZoneTabState {
        val req = ModuleDetailRequest(
            moduleId = intent.moduleId,
            pageId = intent.pageId,
            pageNo = intent.pageNo,
            rankId = 0L,
            subRankId = 0L,
            scmId = intent.scmid,
        )
        val moduleData = DetailRemoteDataSource().getModuleDetail(req)
        return OGVSubZoneTabState.GuessYouLikeLoadMore(
            moduleData?.data?.items?.filterNotNull() ?: emptyList(),
            moduleData?.data?.hasMore ?: false,
        )
    }
}
