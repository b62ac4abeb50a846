/*
 * Callback that receives loaded suggestion items with the query words and an optional history
 * section.
 */
package app.core

import com.galrator.tv.yst.api.search.SuggestResult

internal interface SuggestListener {
    fun onSuggestLoaded(suggestModuleItems: List<SuggestionItem>, words: String?, historySection: SuggestResult.HistorySection?)
}
