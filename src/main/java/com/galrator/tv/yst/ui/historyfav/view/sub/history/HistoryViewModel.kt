package com.galrator.tv.yst.ui.historyfav.view.sub.history

import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.core.HistoryTabUiState
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.bilibili.okretro.GeneralResponse
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.history.BiliPlayerHistoryService
import com.galrator.tv.yst.api.history.ContentFilter
import com.galrator.tv.yst.ui.historyfav.domain.HistoryBusinessMapper
import com.galrator.tv.yst.ui.historyfav.view.primary.HistoryFavPageViewData
import com.galrator.tv.yst.ui.historyfav.view.sub.BaseSubViewModel
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The history tab of the history/favourite screen: its second-level tabs (the history
 * businesses) with their pages, and the content-filter options of its filter button.
 */
class HistoryViewModel : BaseSubViewModel() {
    private val mapper = HistoryBusinessMapper()
    private var filterItems: List<ContentFilter>? = null

    private val uiState = MutableStateFlow(HistoryTabUiState(isLoading = true))
    val state: StateFlow<HistoryTabUiState> = uiState

    private val reloadEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /** One event each time the pages' content must reload (new filter options, or a full refresh). */
    val events: SharedFlow<Unit> = reloadEvents

    /** The fragment arguments carry the page as JSON under "data". */
    fun parseArguments(arguments: Bundle?) = restoreData(arguments)

    fun getPageViewData(): HistoryFavPageViewData? = pageData

    /** The content-filter options of the last successful request; null before it returns. */
    fun getFilterItems(): List<ContentFilter>? = filterItems

    /**
     * Requests the content-filter options; when they arrive the pages are told to reload. A failed
     * request keeps the previous options.
     */
    fun refreshHistoryData() {
        ServiceGenerator.createService(BiliPlayerHistoryService::class.java)
            .contentFilter(BiliAccount.get(FoundationAlias.getFapp()).accessKey)
            .enqueue(object : Callback<GeneralResponse<List<ContentFilter>>> {
                override fun onResponse(
                    call: Call<GeneralResponse<List<ContentFilter>>>,
                    response: Response<GeneralResponse<List<ContentFilter>>>
                ) {
                    if (!response.isSuccessful) return
                    filterItems = response.body()?.data
                    reloadEvents.tryEmit(Unit)
                }

                override fun onFailure(call: Call<GeneralResponse<List<ContentFilter>>>, t: Throwable) {
                }
            })
    }

    /**
     * Loads the history businesses into tabs and pages under the primary tab name. With reloadPage
     * the pages already shown reload their content too.
     */
    fun refresh(reloadPage: Boolean, pageName: String?) {
        uiState.value = HistoryTabUiState(isLoading = true)
        viewModelScope.launch {
            val result = mapper.fetchBusinesses("", true, pageName)
            uiState.value = result.fold(
                onSuccess = { HistoryTabUiState(false, null, it.tabs.filterNotNull(), it.pages) },
                onFailure = { HistoryTabUiState(false, it) }
            )
            if (reloadPage) {
                reloadEvents.tryEmit(Unit)
            }
        }
    }
}
