/*
 * Immutable state: loading flag, optional RecommendHolder list, cache flag and SourceData.
 */
package app.core

import com.galrator.tv.yst.ui.main.content.dynamic.rank.data.SourceData

data class TopChartUiState(
    val loading: Boolean,
    val data: List<RecommendHolder>?,
    val isCache: Boolean,
    val sourceData: SourceData?,
)
