package app.core

import com.galrator.tv.yst.api.rank.RankTabCategory

/**
 * One rank tab. Title and category are fixed; only isSelected and isHighlighted change after
 * creation.
 */
class RankTabState(
    val title: String?,
    var isSelected: Boolean = false,
    var isHighlighted: Boolean = false,
    val category: RankTabCategory,
)
