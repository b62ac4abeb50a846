/*
 * Holds a rank category's detail and its card list; either one may be null.
 */
package app.core

import com.galrator.tv.yst.api.rank.RankCategoryDetailData

class RankDetailState(
    val detail: RankCategoryDetailData?,
    val items: List<RankCardHolder>?,
)
