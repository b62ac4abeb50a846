/*
 * Loads the help and feedback tabs from YstUIApiServices and exposes them as FeedbackUiState
 * through a StateFlow. parseBundle should run before loadHelpPages, because the selected tab is
 * matched against pageId while the tabs are built. fetchHelpFeedback turns the callback-based call
 * into a suspending one through ResultForwardCallback. The raw result stays in feedbackResult for
 * the index lookup, and getContactServiceData searches the built pages for the contact service
 * entry.
 */
package com.galrator.tv.yst.ui.setting.feedback.view

import android.app.Application
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import app.core.FeedbackUiState
import app.core.HelpTabViewData
import app.core.ServiceType
import com.bilibili.okretro.ServiceGenerator
import com.galrator.tv.yst.api.YstUIApiServices
import com.galrator.tv.yst.ui.setting.feedback.data.HelpFeedbackData
import com.galrator.tv.yst.ui.setting.feedback.view.page.HelpPageViewData
import com.vallevan.lib.BundleUtil
import com.vallevan.lib.lifecycle.BaseViewModel
import com.vallevan.lib.network.Result
import com.vallevan.lib.network.isSuccess
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine

internal class FeedbackViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Starts as FeedbackUiState(true) and changes only through the update copies in loadHelpPages.
     */
    private var uiStateFlow = MutableStateFlow(FeedbackUiState(true))
    var feedbackResult: Result<HelpFeedbackData>? = null
        private set
    private var pageId: String? = null

    val uiState: StateFlow<FeedbackUiState>? = uiStateFlow as? StateFlow<FeedbackUiState>

    /**
     * Suspends until the callback resumes with the Result; cancelling the coroutine cancels the
     * network call.
     */
    private suspend fun fetchHelpFeedback(): Result<HelpFeedbackData> = suspendCancellableCoroutine { continuation ->
        val call = ServiceGenerator.createService(YstUIApiServices::class.java).getHelpTabAndContent()
        call.enqueueSafe(ResultForwardCallback(continuation))
        continuation.invokeOnCancellation {
            call.cancel()
        }
    }

    fun getSelectedTabIndex(): Int {
        val lastData = feedbackResult?.data ?: return 0
        val tabs = lastData.tabs ?: return 0

        // The match is against pageId from the bundle, and the index counts positions in the tab
        // list left after null tabs and type 0 tabs with an empty list are dropped. With no result,
        // no tabs or no match, it falls back to 0.
        val index = tabs.filter { it != null && !(it.type == 0 && it.list?.isEmpty() == true) }
            .indexOfFirst { it?.id == pageId }
        return index.takeIf { it >= 0 } ?: 0
    }

    fun getContactServiceData(): HelpPageViewData? {
        // Returns null before any pages are built, or when no page's raw id matches the contact
        // service id.
        val list = uiStateFlow.value.pages ?: return null
        return list.firstOrNull { it.raw?.id == ServiceType.ContactService.id }
    }

    /**
     * 加载帮助反馈页面。
     */
    fun loadHelpPages() {
        viewModelScope.launch {
            uiStateFlow.update { it.copy(isLoading = true) }
            // Stored before the loop because getSelectedTabIndex reads it for each tab.
            feedbackResult = fetchHelpFeedback()

            if (feedbackResult?.isSuccess() == true) {
                val allTabs = mutableListOf<HelpTabViewData>()
                val allPages = mutableListOf<HelpPageViewData>()
                // Example: tabs [A, null, B of type 0 with an empty list, C] with pageId C keep A
                // and C, and C is added at size 1, which equals the index 1 that
                // getSelectedTabIndex returns, so only C is selected.
                feedbackResult?.data?.tabs?.forEachIndexed { index, page ->
                    page ?: return@forEachIndexed
                    if (page.type == 0 && page.list?.isEmpty() == true) return@forEachIndexed
                    // The position in the kept tabs is the same one getSelectedTabIndex counts, so
                    // skipped tabs do not shift the selection.
                    allTabs.add(HelpTabViewData(page.name, false, allTabs.size == getSelectedTabIndex(), page))
                    allPages.add(HelpPageViewData(page.name, page))
                }
                uiStateFlow.update { it.copy(isLoading = false, isError = false, tabs = allTabs, pages = allPages) }
            } else {
                // On failure the tabs and pages from any earlier load are kept.
                uiStateFlow.update { it.copy(isLoading = false, isError = true) }
            }
        }
    }

    fun parseBundle(data: Bundle?) {
        // A missing key leaves pageId null, so the selection falls back to index 0.
        pageId = BundleUtil.getString(data, "pageId")
    }
}
