package app.core

import com.galrator.tv.yst.api.search.TvSuggestResult

/** A titled group of search suggestions shown as one grid row. */
class SuggestResults(
    var query: String? = null,
    var suggestions: List<TvSuggestResult>? = null,
)
