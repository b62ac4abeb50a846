/*
 * Search suggestion payload: a history section with a title, a display count and terms, plus
 * suggestion tags.
 */
package com.galrator.tv.yst.api.search

class SuggestResult {
    var historys: HistorySection? = null

    var tag: List<BiliSearchSuggest>? = null

    class HistorySection {
        var title: String? = null

        var showSize = 0

        var list: List<String>? = null
    }
}
