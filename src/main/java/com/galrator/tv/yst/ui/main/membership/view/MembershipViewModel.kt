/*
 * Drives a membership category screen: load() takes the category stored by parseArgs, refreshes
 * VIP info, builds the page through CategoryLoader and publishes loading, failure and page data in
 * the state StateFlow. loadDetail asks RankDetailRepository for one module's ranking detail after
 * a short wait that can be cancelled. dataFlow2 turns the repository's data flow into
 * TopChartUiState with parsed rank items, while loadPagedItems emits extra recommend holders
 * through events. A single scmid, renewed on each load, is shared by the page, detail and paging
 * requests, and parseArgs must run before load or load reports a failure.
 */
package com.galrator.tv.yst.ui.main.membership.view

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.core.MembershipUiStatus
import app.core.RecommendCardFactory
import app.core.RecommendHolder
import app.core.TopChartUiState
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.RankTab
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.ModDetailModel
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.RankDetailRepository
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.SourceData
import com.galrator.tv.yst.ui.main.membership.domain.CategoryLoader
import com.galrator.tv.yst.ui.main.membership.domain.ModuleRecommendLoader
import com.galrator.tv.yst.ui.main.membership.domain.VipInfoMonitor
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.util.orFalse
import java.util.Random
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * All collaborators come through the constructor, so instances are made with newFactory, since
 * ViewModelProvider's default factory cannot pass constructor arguments.
 */
class MembershipViewModel(
    private val parseUseCase: CategoryLoader,
    private val pagingLoadUseCase: ModuleRecommendLoader,
    private val topChartRepo: RankDetailRepository,
    val vipInfoObserveUseCase: VipInfoMonitor,
    private val convertUseCase: RecommendCardFactory
) : ViewModel() {

    /**
     * Written only by parseArgs; load fails at once while this is null.
     */
    var regionData: CategoryMeta? = null
        private set

    /**
     * Replaced on every load that passes the region check with a random Long written as text, so
     * detail and paging calls carry the tag of the latest page load.
     */
    var scmid: String? = ""
        private set

    private var loadJob: Job? = null
    private var detailJob: Job? = null
    private var pagingJob: Job? = null
    val pointEmbedmentSet = HashSet<Any>()

    /**
     * Starts with isLoading true, so the screen shows loading before load is first called.
     */
    private val mutableState = MutableStateFlow(
        MembershipUiStatus(
            isLoading = true
        )
    )
    val state: StateFlow<MembershipUiStatus> = mutableState

    /**
     * Has no replay and no extra buffer: emit waits for active collectors, and holders emitted
     * while nothing collects are dropped.
     */
    private val mutableEvents = MutableSharedFlow<List<RecommendHolder>>()
    val events: Flow<List<RecommendHolder>> = mutableEvents

    /**
     * Built once on first access, so every reader of dataFlow2 gets the same cold flow, though
     * each collector starts its own collection of topChartRepo.dataFlow.
     */
    private var dataFlowLazy = lazy {
        flow {
            topChartRepo.dataFlow.collect { dataState ->
                val rankList = when {
                    // While a remote fetch is starting the rank list is null, which keeps
                    // "loading" apart from "loaded but empty".
                    dataState.startRemote -> null
                    else -> {
                        val mod = dataState.source?.module
                        val data =
                            dataState.data?.data as ModDetailModel?
                        parseUseCase.convertToItems(mod, data?.items)
                    }
                }
                emit(
                    TopChartUiState(
                        dataState.startRemote,
                        rankList,
                        dataState.cache,
                        dataState.source
                    )
                )
            }
        }
    }

    /**
     * A job that was never started is null and is skipped by the safe call.
     */
    fun cancelJobs() {
        loadJob?.cancel()
        detailJob?.cancel()
        pagingJob?.cancel()
    }

    fun load() {
        // Cancelling first also drops any pending detail or paging request from the previous page,
        // whose scmid would no longer match.
        cancelJobs()

        // Catches exceptions thrown by any step below, such as refreshVipInfo or loadCategoryPage
        // throwing instead of returning a failed Result, and turns them into a failure state with
        // no view data.
        loadJob = viewModelScope.launch(
            Dispatchers.Main + object : CoroutineExceptionHandler,
                AbstractCoroutineContextElement(CoroutineExceptionHandler) {
                override fun handleException(context: CoroutineContext, exception: Throwable) {
                    mutableState.update {
                        it.copy(
                            isLoading = false,
                            failure = exception,
                            viewData = null
                        )
                    }
                }
            }) {
            if (regionData == null) {
                mutableState.update {
                    it.copy(
                        isLoading = false,
                        failure = Exception("region data can not be null.")
                    )
                }
                return@launch
            }
            // hideContentOnLoading is true only when no items are shown yet, as on a first load; a
            // reload over an existing dataList keeps the old content visible.
            mutableState.update {
                val old = it.viewData?.dataList
                it.copy(
                    isLoading = true,
                    hideContentOnLoading = old.isNullOrEmpty()
                )
            }

            // Clears the previous page's rank detail before the new page is requested.
            topChartRepo.clean()
            vipInfoObserveUseCase.refreshVipInfo()
            scmid = Random().nextLong().toString()
            val result = parseUseCase.loadCategoryPage(regionData!!, scmid)
            // On success failure becomes null and viewData holds the page; on failure viewData
            // becomes null, so the old page is dropped.
            mutableState.update {
                it.copy(
                    isLoading = false,
                    failure = result.exceptionOrNull(),
                    viewData = result.getOrNull()
                )
            }
        }
    }

    fun loadDetail(moduleId: Int, rankTab: RankTab?, sourceData: SourceData) {
        // orFalse treats a null job as inactive. Because cancelling also works during the delay
        // below, rapid calls send only the last request.
        if (detailJob?.isActive.orFalse()) detailJob?.cancel()

        detailJob = viewModelScope.launch {
            // 等待 500ms 后再请求详情
            delay(500)
            // The category id becomes a Long, or null when regionData or its realId is missing.
            topChartRepo.getDetail(
                convertUseCase.buildModuleDetailRequest(
                    regionData?.realId?.toLong(),
                    moduleId,
                    rankTab,
                    scmid
                ),
                sourceData
            )
        }
    }

    /**
     * Runs the same repository cleanup that load performs before each page.
     */
    override fun onCleared() {
        super.onCleared()
        cancelJobs()
        topChartRepo.clean()
    }

    val dataFlow2: Flow<TopChartUiState>
        get() = dataFlowLazy.value

    fun parseArgs(arguments: Bundle?) {
        // The category sits in a nested bundle; null arguments or a missing bundle set regionData
        // back to null.
        val bundle = arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
        regionData = bundle?.getParcelable("content_page_category")
    }

    fun cancelDetailJob() {
        detailJob?.cancel()
    }

    /**
     * An empty result emits nothing, so collectors only ever see non-empty lists.
     */
    fun loadPagedItems() {
        pagingJob = viewModelScope.launch {
            val holders = pagingLoadUseCase.loadDetailItems(regionData, scmid)
            if (holders.isNotEmpty()) {
                mutableEvents.emit(holders)
            }
        }
    }

    companion object {
        /**
         * 创建带参数的 ViewModel 的工厂
         */
        fun newFactory(
            parseUseCase: CategoryLoader,
            pagingLoadUseCase: ModuleRecommendLoader,
            topChartRepo: RankDetailRepository,
            vipInfoObserveUseCase: VipInfoMonitor,
            convertUseCase: RecommendCardFactory
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * create builds a MembershipViewModel whatever modelClass asks for, so the cast is
                 * correct only when that class is requested.
                 */
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return MembershipViewModel(
                        parseUseCase,
                        pagingLoadUseCase,
                        topChartRepo,
                        vipInfoObserveUseCase,
                        convertUseCase
                    ) as T
                }
            }
        }
    }
}
