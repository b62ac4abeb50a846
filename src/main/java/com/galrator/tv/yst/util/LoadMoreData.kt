/*
 * Holds one paging state: whether more pages exist, the last loaded page, and its cards.
 */
package com.galrator.tv.yst.util

import com.galrator.tv.yst.api.AutoPlayCard

data class LoadMoreData(
    val hasMore: Boolean, val page: Int,
    val cards: MutableList<AutoPlayCard>?
)
