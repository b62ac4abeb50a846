package app.core

/**
 * Receives the search history that QueryHistoryLoader read from the suggestion provider: the
 * rows that converted, and the keyword they were read for ("" for the whole history).
 */
interface GetQueryHistory {
    fun onResult(items: List<SuggestionItem>, keyword: String)
}
