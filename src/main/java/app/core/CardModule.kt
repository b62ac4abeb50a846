package app.core

import com.galrator.tv.yst.api.rank.RankCategoryDetailData

/**
 * One rank category column of the rank page: its cards and the title shown above them (empty
 * for the column that holds the target card).
 */
class CardModule(
    val detailData: RankCategoryDetailData?,
    var title: String?,
) {
    /** The category's detail, as the rank page fragment names it. */
    val detail: RankCategoryDetailData? get() = detailData

    /** The row title changes as focus moves between rows (empty on the focused row). */
    fun updateTitle(title: String?) {
        this.title = title
    }
}
