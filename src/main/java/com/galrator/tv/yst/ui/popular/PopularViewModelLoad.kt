/*
 * Starts loading one weekly series page after preparing the weekly UI state, then delegates to
 * loadPage. Cards already held for that series stay visible with weeklyRefreshing set; otherwise
 * the weekly fields reset to an empty loading state. Cancellation is rethrown, and other failures
 * mark the request failed only while its generation is current.
 */
package com.galrator.tv.yst.ui.popular

import app.core.PopularUiState
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.update

internal suspend fun PopularViewModel.loadPopularPage(
    current: PopularUiState,
    number: Long,
    refresh: Boolean,
    requestGeneration: Int,
    showFailureToast: Boolean
) {
    try {
        // Held cards count only if they belong to this number; weeklyCardsNumber 12 with number 13
        // takes the reset branch.
        val cachedNumber = if (current.weeklyCardsNumber == number) number else null
        if (cachedNumber == null || current.weeklyCards.isEmpty()) {
            uiStateFlow().update {
                it.copy(
                    weeklySeries = number,
                    weeklyCards = emptyList(),
                    weeklyLoading = true,
                    weeklyRefreshing = false,
                    weeklyFailed = false,
                    weeklyEmpty = false,
                    weeklyCardsNumber = 0L
                )
            }
            loadPage(
                weeklyNumber = number,
                refresh = refresh,
                requestGeneration = requestGeneration,
                showFailureToast = showFailureToast
            )
            return
        }

        // Cards of this series are already cached: keep them visible while reloading.
        uiStateFlow().update {
            it.copy(
                weeklySeries = number,
                weeklyCards = it.weeklyCards,
                weeklyLoading = false,
                weeklyRefreshing = true,
                weeklyFailed = false,
                weeklyEmpty = false,
                weeklyCardsNumber = it.weeklyCardsNumber
            )
        }
        loadPage(
            weeklyNumber = number,
            refresh = refresh,
            requestGeneration = requestGeneration,
            showFailureToast = showFailureToast
        )
    } catch (error: CancellationException) {
        // Rethrown so coroutine cancellation propagates instead of being treated as a load
        // failure.
        throw error
    } catch (_: Throwable) {
        // A failure from a superseded request is dropped so it cannot mark a newer one failed.
        if (requestGeneration == currentRequestGeneration()) {
            markCurrentRequestFailed(showFailureToast)
        }
    }
}
