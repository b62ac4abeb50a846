/*
 * Value holder for a search result click: position, optional auto-play card and result state.
 */
package app.core

import com.galrator.tv.yst.api.AutoPlayCard
import com.galrator.tv.yst.ui.search.my.repo.SearchResultState

data class SearchClickData(
    val position: Int,
    val autoPlayCard: AutoPlayCard?,
    val cardType: SearchResultState
)
