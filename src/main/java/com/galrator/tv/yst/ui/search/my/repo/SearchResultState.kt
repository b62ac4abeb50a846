/*
 * Three singleton states for a search result: empty, loading or failed.
 */
package com.galrator.tv.yst.ui.search.my.repo

sealed class SearchResultState {
    object EmptyState : SearchResultState()
    object LoadingState : SearchResultState()
    object ErrorState : SearchResultState()
}
