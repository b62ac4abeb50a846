/*
 * Pairs a filter type with its message text, both empty when the JSON omits them.
 */
package com.galrator.tv.yst.api.history

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class ContentFilter {
    /**
     * 类型
     */
    @JSONField(name = "type")
    var type: String = ""

    /**
     * 提示文结
     */
    @JSONField(name = "msg")
    var msg: String = ""

}
