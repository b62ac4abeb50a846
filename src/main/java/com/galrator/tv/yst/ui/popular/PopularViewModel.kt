package com.galrator.tv.yst.ui.popular

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.core.PopularRepository
import app.core.PopularUiState
import app.core.filterValidCards
import app.core.parseTabOrder
import app.core.resolveSeriesNumber
import com.vallevan.lib.network.isSuccess
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * State of the popular page: the hot list (paged) and the weekly lists, one per series number.
 */
class PopularViewModel(private val repository: PopularRepository) : ViewModel() {
    private val state = MutableStateFlow(PopularUiState())
    val uiState: StateFlow<PopularUiState> = state.asStateFlow()

    private var hotNextPage = 1
    private var hotJob: Job? = null
    private var weeklyJob: Job? = null

    /**
     * Selects [tab], then loads the series (header, tab order, weekly numbers) and the first hot
     * page.
     */
    fun start(tab: PopularType) {
        state.update { it.copy(selectedTab = tab) }
        loadSeries()
        refreshHot()
    }

    fun selectTab(tab: PopularType) {
        state.update { it.copy(selectedTab = tab) }
    }

    fun refreshHot() {
        hotJob?.cancel()
        state.update { it.copy(hotLoading = true, hotLoadingMore = false, hotError = false, hotLoadMoreError = false) }
        hotJob = viewModelScope.launch {
            val result = repository.fetchHotList(1, PAGE_SIZE)
            val data = result.data
            if (!result.isSuccess || data == null) {
                state.update { it.copy(hotLoading = false, hotError = true) }
                return@launch
            }
            hotNextPage = data.nextPageNo.takeIf { it > 1 } ?: 2
            state.update {
                it.copy(
                    hotLoading = false,
                    hotCards = data.cards.filterValidCards().distinctBy { card -> card.aid },
                    hotHasMore = data.hasMore,
                    hotRefreshGeneration = it.hotRefreshGeneration + 1,
                )
            }
        }
    }

    /** Appends the next hot page; does nothing while a hot load runs or when no page is left. */
    fun loadMoreHot() {
        val current = state.value
        if (!current.hotHasMore || current.hotLoading || current.hotLoadingMore) return
        state.update { it.copy(hotLoadingMore = true, hotLoadMoreError = false) }
        hotJob = viewModelScope.launch {
            val page = hotNextPage
            val result = repository.fetchHotList(page, PAGE_SIZE)
            val data = result.data
            if (!result.isSuccess || data == null) {
                state.update {
                    it.copy(
                        hotLoadingMore = false,
                        hotLoadMoreError = true,
                        hotLoadMoreFailureGeneration = it.hotLoadMoreFailureGeneration + 1,
                    )
                }
                return@launch
            }
            hotNextPage = data.nextPageNo.takeIf { it > page } ?: (page + 1)
            state.update { s ->
                // Cards are keyed by aid in the page list, so a card already shown is dropped.
                val shown = s.hotCards.mapTo(HashSet()) { it.aid }
                s.copy(
                    hotLoadingMore = false,
                    hotCards = s.hotCards + data.cards.filterValidCards().filter { shown.add(it.aid) },
                    hotHasMore = data.hasMore,
                )
            }
        }
    }

    /** Shows the weekly list of series [number], loading it unless it is the one shown. */
    fun selectWeekly(number: Long) {
        val current = state.value
        if (number <= 0L) return
        if (number == current.selectedWeeklyNumber && number == current.weeklyCardsNumber) return
        state.update { it.copy(selectedWeeklyNumber = number) }
        loadWeekly(number)
    }

    private fun loadSeries() {
        state.update { it.copy(weeklyLoading = true, weeklyError = false) }
        viewModelScope.launch {
            val result = repository.fetchWeeklySeries()
            val data = result.data
            if (!result.isSuccess || data == null) {
                state.update { it.copy(weeklyLoading = false, weeklyError = true) }
                return@launch
            }
            val series = data.series.orEmpty()
            val number = resolveSeriesNumber(series, state.value.selectedWeeklyNumber, data.latestNumber)
            state.update {
                it.copy(
                    headerImage = data.headerImage,
                    tabOrder = parseTabOrder(data.tabOrder),
                    weeklySeries = series,
                    selectedWeeklyNumber = number,
                    weeklyLoading = false,
                )
            }
            if (number > 0L) {
                loadWeekly(number)
            }
        }
    }

    private fun loadWeekly(number: Long) {
        weeklyJob?.cancel()
        state.update { it.copy(weeklySwitching = true, weeklySwitchError = false) }
        weeklyJob = viewModelScope.launch {
            val result = repository.fetchWeeklyList(number)
            val data = result.data
            if (!result.isSuccess || data == null) {
                state.update {
                    it.copy(
                        weeklySwitching = false,
                        weeklySwitchError = true,
                        weeklySwitchFailureGeneration = it.weeklySwitchFailureGeneration + 1,
                    )
                }
                return@launch
            }
            state.update {
                it.copy(
                    weeklySwitching = false,
                    weeklyCards = data.cards.filterValidCards().distinctBy { card -> card.aid },
                    weeklyCardsNumber = number,
                )
            }
        }
    }

    private companion object {
        const val PAGE_SIZE = 20
    }
}
