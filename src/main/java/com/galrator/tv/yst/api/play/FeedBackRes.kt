/*
 * Top-level feedback response: the list of feedback groups plus an optional teenager mode entry
 * read from teenager_mode_entry.
 */
package com.galrator.tv.yst.api.play

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class FeedBackRes {
    @JSONField(name = "list")
    var list: List<FeedBack>? = null

    @JSONField(name = "teenager_mode_entry")
    var teenEntry: TeenagerEntry? = null
}
