/*
 * Pairs a ranking tab's numeric category with its display text.
 */
package com.galrator.tv.yst.api.rank

import androidx.annotation.Keep

@Keep
data class RankTabCategory(
    var category: Int = 0,
    var text: String? = "",
)
