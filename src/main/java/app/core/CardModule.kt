package app.core

import com.galrator.tv.yst.api.rank.RankCategoryDetailData

/**
 * One rank category column of the rank page: its cards and the title shown above them (empty
 * for the column that holds the target card).
 */
class CardModule(
    val detailData: RankCategoryDetailData?,
    val title: String?,
)
