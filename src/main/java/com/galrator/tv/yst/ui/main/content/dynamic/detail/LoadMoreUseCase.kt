/*
 * Pages through one module's detail list and publishes the converted pages as a state flow. init
 * stores the module, resets paging and passes the module to the converter. Each loadMore call then
 * fetches the current page, logs the response, and on success advances the page and sets the flow
 * to the converter's output for that page.
 */
package com.galrator.tv.yst.ui.main.content.dynamic.detail

import com.galrator.tv.yst.api.main.MainRecommendV3
import com.galrator.tv.yst.ui.main.content.dynamic.ChoicenessModuleBaseModel
import com.vallevan.lib.network.isSuccess
import com.vallevan.lib.util.logReport
import com.vallevan.lib.util.orFalse
import com.vallevan.lib.util.toJSONString
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

class LoadMoreUseCase(
    private val mConvertDataUseCase: ConvertDataUseCase,
    private val mRepository: ModuleDetailRepository
) {

    private var mData: MainRecommendV3? = null
    private var mLoading = false

    private var mPageNo = 0
    private val pageSize = 120

    private var mHasMore = true

    private val _dataFlow = MutableStateFlow(emptyList<ChoicenessModuleBaseModel>())

    val dataFlow = _dataFlow as? StateFlow<List<ChoicenessModuleBaseModel>>


    fun init(mData: MainRecommendV3?) {
        this.mData = mData
        mHasMore = true
        mPageNo = 0
        mConvertDataUseCase.setModuleData(mData)
    }

    suspend fun loadMore() {
        val module = mData ?: return
        // Skips calls made while an earlier one is still suspended in the request, and all calls
        // after the server reported the last page.
        if (!mHasMore || mLoading) {
            return
        }
        mLoading = true
        try {
            val result = mRepository.acquireDetail(module.id, pageSize, mPageNo)
            logReport(
                "Loading more is finished.",
                mapOf(
                    "modId" to mData!!.id,
                    "pageSize" to pageSize,
                    "pageNo" to mPageNo,
                    "result" to result.toJSONString()
                )
            )
            // A failed or null result leaves the page number and has-more flag unchanged, so the
            // next call retries the same page.
            if (!result?.isSuccess().orFalse()) return
            val data = result?.data
            mHasMore = data?.hasMore.orFalse()
            // Captured before the increment so the converter receives the page just fetched: 0 on
            // the first call, 1 on the second.
            val loadedPageNo = mPageNo
            mPageNo++
            _dataFlow.update { old ->
                withContext(Dispatchers.IO) {
                    mConvertDataUseCase(loadedPageNo, data)
                }
            }
        } finally {
            // Cleared even when the request or the conversion throws, so later calls are not
            // blocked.
            mLoading = false
        }
    }

}
