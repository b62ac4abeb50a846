/*
 * Fastjson-mapped entry of a search word list, with emojis, query text variants, focus position,
 * type and trace id.
 */
package com.galrator.tv.yst.api.search

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class SearchItem {
    @JSONField(name = "emoji_list")
    var emojiList: List<EmojiItem>? = null

    @JSONField(name = "focus_position")
    var focusPosition: String? = null

    @JSONField(name = "hint_query")
    var hintQuery: String? = null

    @JSONField(name = "query")
    var query: String? = null

    @JSONField(name = "query_type")
    var queryType: Int? = null

    /**
     * The annotation still covers searchQuery even though its declaration spans two lines around a
     * comment.
     */
    @JSONField(name = "search_query")
    var searchQuery //查询词
            : String? = null

    @JSONField(name = "trace_id")
    var traceId: String? = null
}
