package app.core

import com.galrator.tv.yst.api.search.TvSuggestResult

/**
 * 搜索联想词的vo类
 * */
class SuggestResultItem(
    val expanded: Boolean = false,
    val result: TvSuggestResult?
) : TextWithCode(
    result?.result,
    -1,
    result?.result
)
