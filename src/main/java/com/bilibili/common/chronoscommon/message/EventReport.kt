package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class EventReport {
    /**
     * Sent under the "EventReport" method. type defaults to 0 when unset, while the other fields stay
     * null.
     */
    @Invokable(method = "EventReport")
    @Keep
    class Request {
        // 上报的事件名
        @field:JSONField(name = "name")
        var name: String? = null

        // 上报的唯一事件组 key
        @field:JSONField(name = "group_key")
        var groupKey: String? = null

        // 上报类型
        @field:JSONField(name = "type")
        var type = 0

        // 上报的状态码
        @field:JSONField(name = "status_code")
        var statusCode: Int? = null

        // 上报事件的总耗时
        @field:JSONField(name = "total_time")
        var totalTime: Int? = null

        @field:JSONField(name = "sample")
        var sample: Float? = null

        @field:JSONField(name = "extends_args")
        var extendsArgs: Map<String, String>? = null
    }
}
