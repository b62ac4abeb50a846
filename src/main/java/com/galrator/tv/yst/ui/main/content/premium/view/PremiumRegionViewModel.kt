/*
 * Backs a premium region screen by reading the region category from the fragment arguments,
 * loading banner data for that region's tid through the parse use case, and publishing loading,
 * failure and data through a StateFlow. Loading beyond the current rows at the head or tail is
 * handed to the copy-loading use case, whose append events are passed on unchanged as appendFlow.
 * Exposure reports and event parameter maps come from banner item models and share one random
 * scmid for the life of this instance. parseArgs must run before getBannerViewData, or the load
 * ends straight away in failure.
 */
package com.galrator.tv.yst.ui.main.content.premium.view

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import com.alibaba.fastjson.TypeReference
import com.galrator.tv.yst.api.category.CategoryMeta
import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.report.NeuronReportHelper
import com.galrator.tv.yst.ui.main.content.premium.domain.AppendData
import com.galrator.tv.yst.ui.main.content.premium.domain.BannerExposureUseCase
import com.galrator.tv.yst.ui.main.content.premium.domain.DataConvertUseCase
import com.galrator.tv.yst.ui.main.content.premium.domain.LoadCopyUseCase
import com.galrator.tv.yst.ui.main.content.premium.domain.PremiumOrNotUseCase
import com.galrator.tv.yst.ui.main.content.premium.domain.ResponseParseUseCase
import com.galrator.tv.yst.ui.main.content.premium.view.ui.CommonBannerItemData
import com.galrator.tv.yst.ui.main.content.premium.view.ui.PremiumBannerItemModel
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.util.parseObject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import java.util.Random

class PremiumRegionViewModel(
    app: Application,
    private val mParseUseCase: ResponseParseUseCase,
    private val mPremiumOrNotUseCase: PremiumOrNotUseCase,
    private val mDataConvertUseCase: DataConvertUseCase,
    private val mLoadCopyUseCase: LoadCopyUseCase,
    private val mExposureUseCase: BannerExposureUseCase,
) : BaseViewModel(app) {

    var regionData: CategoryMeta? = null
        private set

    /**
     * The state starts with isLoading set, so the UI can show loading before the first fetch
     * begins.
     */
    private var _bannerUiState = MutableStateFlow(BannerUiState(isLoading = true))
    val bannerUiState: StateFlow<BannerUiState> = _bannerUiState

    /**
     * Lazy, so one random value is drawn on first use and every later report from this instance
     * carries the same scmid.
     */
    val scMid: String by lazy {
        Random().nextLong().toString()
    }

    private var mCurrentJob: Job? = null

    /**
     * Guards getBannerViewData against overlapping loads; it is checked and set inside the
     * coroutine, so a second call made during a load returns without fetching.
     */
    private var mLoading = false

    val appendFlow: SharedFlow<AppendData> = mLoadCopyUseCase.appendFlow

    /**
     * Set to true by loadHead and loadTail; here it is reset only in onCleared.
     */
    var isLoadingMore: Boolean = false

    /**
     * A null model gives an empty map. Otherwise every missing field becomes an empty string, and
     * the module value is filled only when the model is a CommonBannerItemData.
     */
    public fun getLogEventParams(model: PremiumBannerItemModel?): Map<String, String> {
        return model?.let {
            mapOf(
                "region_scene_page" to (mParseUseCase.response?.regionScenePage ?: ""),
                "region_scene_module" to ((it as? CommonBannerItemData)?.regionSceneModule ?: ""),
                "region_scene_card" to (model.raw?.regionSceneCard ?: ""),
                "scmid" to scMid
            )
        } ?: emptyMap()
    }

    public fun getSwitchEventParams(model: PremiumBannerItemModel?): Map<String, String> {
        val map = mutableMapOf<String, String>()
        // The scene card string is parsed as a JSON object and each entry is copied with its key
        // and value turned to strings, null becoming empty; for example {"pos":2} gives "pos" to
        // "2". A null card gives an empty map, and keys that stringify alike keep the last value.
        val ext = model?.raw?.premiumRegionSceneCard?.parseObject(object : TypeReference<Map<*, *>>() {})
        ext?.forEach {
            map[it.key?.toString() ?: ""] = it.value?.toString() ?: ""
        }
        return map
    }

    override fun onCleared() {
        super.onCleared()
        mLoading = false
        isLoadingMore = false
    }

    fun parseArgs(arguments: Bundle?) {
        // The category sits inside a nested bundle under the default extra key; if that bundle or
        // the entry is missing, regionData stays null.
        val args = arguments?.getBundle(BundleUtil.KEY_DEFAULT_EXTRA_BUNDLE)
        regionData = args?.getParcelable("content_page_category")
    }

    fun cancelJob() {
        mCurrentJob?.cancel()
    }

    fun getBannerViewData() {
        mCurrentJob = viewModelScope.launch {
            if (mLoading) return@launch
            mLoading = true
            // Without region data there is nothing to request, so the state is marked failed and
            // the guard is released before returning.
            val regionData = regionData ?: run {
                _bannerUiState.update { it.copy(isLoading = false, isFailure = true) }
                mLoading = false
                return@launch
            }
            // Only the loading flag changes here, so any previously shown data stays visible while
            // the new request runs.
            _bannerUiState.update { it.copy(isLoading = true) }
            // On failure the previous data is kept with isFailure set. On success the data is
            // replaced with the parsed result.
            mParseUseCase.getViewData(regionData.tid).let { result ->
                _bannerUiState.update { oldState ->
                    if (result.isFailure) {
                        oldState.copy(isLoading = false, isFailure = true)
                    } else {
                        oldState.copy(isLoading = false, isFailure = false, data = result.getOrNull())
                    }
                }
            }
            mLoading = false
        }
    }

    /**
     * 获取播放按钮的文字
     */
    fun getPlayButtonText(model: MainRecommendV3.Data?): String? {
        return mDataConvertUseCase.makePlayButtonText(model)
    }

    fun isSwept(): Boolean {
        return mPremiumOrNotUseCase.isSweepShown()
    }

    fun loadHead() {
        viewModelScope.launch {
            // Extra rows are requested only when more than three raw rows exist; with four rows it
            // loads, with three or none it does nothing.
            if ((mParseUseCase.rawData?.size ?: 0) > 3) {
                isLoadingMore = true
                mLoadCopyUseCase.loadHeadMore()
            }
        }
    }

    fun loadTail() {
        viewModelScope.launch {
            if ((mParseUseCase.rawData?.size ?: 0) > 3) {
                isLoadingMore = true
                mLoadCopyUseCase.loadTailMore()
            }
        }
    }

    fun reportExposure(item: PremiumBannerItemModel?) {
        viewModelScope.launch {
            // Each raw item is reported once: the exposed check comes first and the item is marked
            // only after the report is sent.
            if (mExposureUseCase.isExposed(item?.raw)) return@launch
            NeuronReportHelper.reportExposure(
                "ott-platform.ott-region.card.all.show",
                getLogEventParams(item)
            )
            mExposureUseCase.markAsExposed(item?.raw)
        }
    }

    companion object {
        fun newFactory(
            app: Application,
            parseUseCase: ResponseParseUseCase,
            premiumOrNotUseCase: PremiumOrNotUseCase,
            dataConvertUseCase: DataConvertUseCase,
            loadCopyUseCase: LoadCopyUseCase,
            exposureUseCase: BannerExposureUseCase,
        ): ViewModelProvider.Factory {
            return object : ViewModelProvider.Factory {
                /**
                 * The factory ignores modelClass and always builds this view model, so it must
                 * only be asked for PremiumRegionViewModel.
                 */
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return PremiumRegionViewModel(
                        app,
                        parseUseCase,
                        premiumOrNotUseCase,
                        dataConvertUseCase,
                        loadCopyUseCase,
                        exposureUseCase,
                    ) as T
                }
            }
        }
    }
}
