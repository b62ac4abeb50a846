package com.galrator.tv.yst.ui.historyfav.view

import android.os.Bundle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.core.HistoryFavPageUiState
import app.core.HistoryFavTabItemData
import com.bilibili.lib.account.BiliAccount
import com.bilibili.lib.foundation.FoundationAlias
import com.galrator.tv.yst.api.history.ContentFilterSwitch
import com.galrator.tv.yst.ui.historyfav.view.primary.HistoryFavPageViewData
import com.galrator.tv.yst.ui.historyfav.view.primary.PageType
import com.vallevan.lib.BundleUtil
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

/**
 * The history and favourites page, shared by its activity and the sub pages: the route's
 * extras, the two primary tabs with their pages, and the events that make the pages reload.
 */
class HistoryFavViewModel : ViewModel() {
    private var fromSpmid: String = ""

    private val pageData = MutableStateFlow<HistoryFavPageUiState?>(null)

    private val events = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * One event per change of the content filter (or other reason to reload), for every page
     * that is collecting.
     */
    val eventFlow: SharedFlow<Unit> = events

    /**
     * Reads the route's extras; "from_spmid" is missing for entries that do not name it.
     */
    fun parseExtras(extras: Bundle?) {
        fromSpmid = BundleUtil.getString(extras, "from_spmid", "")
    }

    fun pageTitle(): String = PAGE_NAME

    fun fromSpmid(): String = fromSpmid

    /**
     * "1" when the history shows the signed-in range: filter switch "1", or "0" while signed in;
     * "0" otherwise.
     */
    fun showRange(): String {
        val filter = ContentFilterSwitch.getSwitchFilter()
        val login = BiliAccount.get(FoundationAlias.getFapp()).isLogin
        return if (filter == "1" || (filter == "0" && login)) "1" else "0"
    }

    fun pageDataFlow(): Flow<HistoryFavPageUiState> = pageData.filterNotNull()

    /**
     * The primary tabs: all history first, then my favourites, each with its page.
     */
    fun loadData() {
        viewModelScope.launch {
            val pages = listOf(
                HistoryFavPageViewData(PageType.AllHistory.type, TAB_HISTORY),
                HistoryFavPageViewData(PageType.MyFav.type, TAB_FAVOURITE),
            )
            val tabs = pages.map { HistoryFavTabItemData(it.pageName) }
            pageData.value = HistoryFavPageUiState(tabs, pages, 0)
        }
    }

    fun refresh() {
        events.tryEmit(Unit)
    }

    companion object {
        private const val PAGE_NAME = "历史/收藏"
        private const val TAB_HISTORY = "历史"
        private const val TAB_FAVOURITE = "收藏"

        fun provideFactory(): ViewModelProvider.Factory =
            object : ViewModelProvider.Factory {
                @Suppress("UNCHECKED_CAST")
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    return HistoryFavViewModel() as T
                }
            }
    }
}
