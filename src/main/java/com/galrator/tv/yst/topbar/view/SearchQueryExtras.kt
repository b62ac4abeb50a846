/*
 * Copies a search item's fields into a router bundle as strings. When the item or a field is null,
 * it writes defaults so that every key is still written.
 */
package com.galrator.tv.yst.topbar.view

import com.bilibili.lib.blrouter.MutableBundleLike
import com.galrator.tv.yst.api.search.SearchItem

internal class SearchQueryExtras(private val searchQuery: SearchItem?) : (MutableBundleLike) -> Unit {
    override fun invoke(bundle: MutableBundleLike) {
        // A null item or query writes an empty string rather than leaving the key out.
        bundle.put("bundle_query", searchQuery?.query ?: "")
        bundle.put("bundle_search_query", searchQuery?.searchQuery ?: "")
        // A null query type falls back to the shared default type, and either value is converted
        // to a string.
        bundle.put(
            "bundle_query_type",
            (searchQuery?.queryType ?: com.galrator.tv.yst.api.search.SearchWordUtils.getDefaultType()).toString()
        )
        bundle.put("bundle_hint_query", searchQuery?.hintQuery ?: "")
        bundle.put("bundle_focus_position", searchQuery?.focusPosition ?: "")
    }
}
