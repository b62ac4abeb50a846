/*
 * Search ranking payload holding categories, a title, and a display count defaulting to -1.
 */
package com.galrator.tv.yst.api.search

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class SearchRankResult {
    var list: List<SearchRankCategory>? = null

    @JSONField(name = "show_size")
    var showSize = -1

    var title: String? = ""
}
