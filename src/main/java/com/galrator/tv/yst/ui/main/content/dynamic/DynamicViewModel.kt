/*
 * Connects a dynamic-content screen to injected use cases and repositories. Each request method
 * launches a coroutine in viewModelScope, and every one except save records it as mCurrentJob so
 * it can be cancelled. Results come back through flows: loadMoreFlow and rankDetailFlow are taken
 * from the collaborators, while booking results and mod page items are emitted into shared flows
 * owned here. onCleared cleans the rank repository and empties the exposure key set.
 */
package com.galrator.tv.yst.ui.main.content.dynamic

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.dynamic.detail.LoadMoreUseCase
import com.galrator.tv.yst.ui.main.content.dynamic.detail.MakeSubDataUseCase
import com.galrator.tv.yst.ui.main.content.dynamic.detail.ModuleDetailRequest
import com.galrator.tv.yst.ui.main.content.dynamic.page.ModPageParseUseCase
import com.galrator.tv.yst.ui.main.content.dynamic.rank.RankDetailUiState
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.ModDetailModel
import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.RankDetailRepository
import com.galrator.tv.yst.ui.main.content.dynamic.schedule.BookScheduleRepository
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.network.Result
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

class DynamicViewModel(
    app: Application,
    private val mMakeDataUseCase: MakeSubDataUseCase,
    private val mLoadMoreUseCase: LoadMoreUseCase,
    private val mRankDetailRepository: RankDetailRepository,
    private val mBookScheduleRepository: BookScheduleRepository,
    private val mModPageParseUseCase: ModPageParseUseCase,
) : BaseViewModel(app) {

    companion object {

        /**
         * The factory ignores modelClass and always builds a DynamicViewModel. Because the cast to
         * T is unchecked, asking for a different class fails where the result is used, not inside
         * create.
         */
        fun newFactory(
            app: Application,
            makeSubDataUseCase: MakeSubDataUseCase,
            loadMoreUseCase: LoadMoreUseCase,
            rankDetailRepository: RankDetailRepository,
            bookRepository: BookScheduleRepository,
            modPageParseUseCase: ModPageParseUseCase,
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return DynamicViewModel(
                        app,
                        makeSubDataUseCase,
                        loadMoreUseCase,
                        rankDetailRepository,
                        bookRepository,
                        modPageParseUseCase
                    ) as T
                }
            }
        }
    }

    /**
     * Holds only the most recent job. A new launch replaces the reference without cancelling the
     * earlier job, so cancelCurrentJob stops just the latest one.
     */
    private var mCurrentJob: Job? = null

    /**
     * 已曝光的 key 集合
     */
    val exposureKeySet by lazy { HashSet<Any>() }

    /**
     * Lazy, so the use case's dataFlow is read once, on first access, and the same instance is
     * reused afterwards.
     */
    val loadMoreFlow: StateFlow<List<ChoicenessModuleBaseModel>>? by lazy { mLoadMoreUseCase.dataFlow }

    /**
     * Maps each repository emission into a RankDetailUiState, passing startRemote, data and cache
     * through unchanged.
     */
    val rankDetailFlow: Flow<RankDetailUiState> by lazy {
        mRankDetailRepository.dataFlow.map {
            RankDetailUiState(it.startRemote, it.data, it.cache)
        }
    }

    /**
     * Declared read-only but created mutable, so getBookingSchedule can downcast it and emit. With
     * no replay, a result emitted while nothing is collecting is dropped.
     */
    internal val bookingDataFlow: SharedFlow<Result<Void>> = MutableSharedFlow()
    private val _modPageViewDataFlow = MutableSharedFlow<List<ChoicenessModuleItemModel>>()
    val modPageViewDataFlow: SharedFlow<List<ChoicenessModuleItemModel>> = _modPageViewDataFlow

    /**
     * Releases repository state and exposure keys when the ViewModel is destroyed.
     */
    override fun onCleared() {
        super.onCleared()
        mRankDetailRepository.clean()
        exposureKeySet.clear()
    }

    /**
     * 取消当前正在执行的任务
     */
    fun cancelCurrentJob() {
        mCurrentJob?.cancel()
    }

    /**
     * Null arguments become empty strings, and is_dynamic is always "false". For example,
     * arguments ("a", null, "x") give region_scene_module "", card_inside_module "1" and card_size
     * "2".
     */
    fun getNeuronReportParams(
        regionSceneCard: String?,
        regionSceneModule: String?,
        scmid: String?,
        cardInsideModule: String? = "1",
        cardSize: String? = "2"
    ): Map<String, String> {
        // region_scene_page comes from regionScenePage, which is empty until the parse use case
        // holds a response.
        return mapOf(
            "region_scene_card" to regionSceneCard.orEmpty(),
            "region_scene_page" to regionScenePage,
            "region_scene_module" to regionSceneModule.orEmpty(),
            "scmid" to scmid.orEmpty(),
            "card_inside_module" to cardInsideModule.orEmpty(),
            "is_dynamic" to "false",
            "card_size" to cardSize.orEmpty(),
        )
    }

    /**
     * Forwards the book flag to the repository and publishes the result through bookingDataFlow.
     */
    fun getBookingSchedule(bookingId: Long, book: Boolean) {
        mCurrentJob = viewModelScope.launch {
            val rlt = mBookScheduleRepository.getBookingSchedule(bookingId, book)
            (bookingDataFlow as? MutableSharedFlow)?.emit(rlt)
        }
    }

    fun getRankDetail(request: ModuleDetailRequest) {
        mCurrentJob = viewModelScope.launch {
            mRankDetailRepository.getDetail(request)
        }
    }

    /**
     * Falls back to an empty string when the parse use case has no response or that response has
     * no page value.
     */
    val regionScenePage: String
        get() = mModPageParseUseCase.response?.regionScenePage ?: ""

    fun loadDetail() {
        mCurrentJob = viewModelScope.launch {
            mLoadMoreUseCase.loadMore()
        }
    }

    fun loadModPageData(pageId: Int) {
        mCurrentJob = viewModelScope.launch {
            val list = mModPageParseUseCase.getModPageViewData(pageId)
            _modPageViewDataFlow.emit(list)
        }
    }

    /**
     * Runs synchronously on the caller's thread and does not launch a coroutine.
     */
    fun makeSubData(list: List<MainRecommendV3.Data>?): List<ChoicenessCardItemModel>? {
        return mMakeDataUseCase.invoke(list)
    }

    /**
     * Wraps the model in a Result with code 0 and stores it in the repository's memory under
     * request. This job is not tracked, so cancelCurrentJob does not stop it.
     */
    fun save(request: ModuleDetailRequest, model: ModDetailModel?) {
        viewModelScope.launch {
            mRankDetailRepository.putMemory(request, Result(0, model))
        }
    }
}
