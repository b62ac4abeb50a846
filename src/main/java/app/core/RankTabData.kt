/*
 * Pairs a rank tab's name with its entries, and both default to empty.
 */
package app.core

import com.galrator.tv.yst.api.rank.IndexEntries

class RankTabData(
    val tabName: String = "",
    val items: List<IndexEntries> = emptyList()
)
