/*
 * Fastjson-mapped emoji entry; position and url stay null when absent, and toString prints both.
 */
package com.galrator.tv.yst.api.search

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class EmojiItem {
    @JSONField(name = "position")
    var position: Int? = null

    @JSONField(name = "url")
    var url: String? = null

    override fun toString(): String {
        return "EmojiItem(url=$url, position=$position)"
    }
}
