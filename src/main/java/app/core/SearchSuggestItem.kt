package app.core

import com.galrator.tv.yst.api.search.SearchRankCategory
import com.galrator.tv.yst.api.search.TvSuggestResult

/**
 * Search suggestion state item (selected/pinned).
 *
 * @property suggestResult The suggestion data from API.
 * @property selected Whether this item is selected (default: false).
 * @property rankCategory Optional ranking category.
 * @property pinned Whether this item is pinned (default: false).
 *
 * The title passed to [TextWithCode] is rankCategory.title, or suggestResult.result when there is no category.
 */
class SearchSuggestItem(
    val suggestResult: TvSuggestResult?,
    var selected: Boolean = false,
    val rankCategory: SearchRankCategory? = null,
    var pinned: Boolean = false,
    text: String?,
    code: Int,
) : TextWithCode(
    text,
    code,
    if (rankCategory != null) rankCategory.title else suggestResult?.result
)
