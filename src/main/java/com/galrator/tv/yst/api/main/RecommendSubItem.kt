/*
 * Holds a recommendation entry's title, subtitle, link and cover.
 */
package com.galrator.tv.yst.api.main

import androidx.annotation.Keep

@Keep
data class RecommendSubItem(
    var title: String? = "",

    var subtitle: String? = "",

    var uri: String? = "",

    var cover: String? = ""
) {

    /**
     * Cover is ignored, and a whitespace-only title still counts as content.
     */
    fun isEmpty() =
        title.isNullOrEmpty() && subtitle.isNullOrBlank() && uri.isNullOrBlank()
}
