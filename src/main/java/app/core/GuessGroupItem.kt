/*
 * Carries search suggestions with their query, built on TextWithCode(null, -1, null).
 */
package app.core

import com.galrator.tv.yst.api.search.TvSuggestResult

class GuessGroupItem(val suggestions: List<TvSuggestResult>?, val query: String?) :
    TextWithCode(null, -1, null)
