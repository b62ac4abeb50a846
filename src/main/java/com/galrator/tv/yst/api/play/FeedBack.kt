/*
 * Holds one feedback group: its options, id, subtitle and a type string. When the JSON lacks them,
 * id stays 0 and type stays empty.
 */
package com.galrator.tv.yst.api.play

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class FeedBack {
    @JSONField(name = "content")
    var content: List<Content>? = null
    @JSONField(name = "id")
    var id: Int = 0
    @JSONField(name = "sub_title")
    var subTitle: String? = null
    @JSONField(name = "type")
    var type: String = ""
}
