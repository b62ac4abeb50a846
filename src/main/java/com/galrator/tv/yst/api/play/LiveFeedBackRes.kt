/*
 * Live feedback response: a title, an optional subtitle and contents as plain strings, without ids
 * or nested option objects.
 */
package com.galrator.tv.yst.api.play

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class LiveFeedBackRes {
    @JSONField(name = "contents")
    var contents: List<String>? = null
    @JSONField(name = "sub_title")
    var subTitle: String? = null
    @JSONField(name = "title")
    var title: String = ""
}
