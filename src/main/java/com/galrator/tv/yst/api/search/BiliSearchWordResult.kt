/*
 * Fastjson-mapped search word payload with a length limit, a switch flag and the query items list.
 */
package com.galrator.tv.yst.api.search

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class BiliSearchWordResult {
    @JSONField(name = "max_length")
    var maxLength = 0

    @JSONField(name = "query_items")
    var queryItems: List<SearchItem>? = null

    @JSONField(name = "switch")
    var switchEnable = false
}
