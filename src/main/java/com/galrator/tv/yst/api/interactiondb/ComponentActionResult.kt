/*
 * Reports the result of a component action, read by fastjson from snake_case keys. It carries the
 * state, login need, toast text, dynamic view maps and push outcome.
 */
package com.galrator.tv.yst.api.interactiondb

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class ComponentActionResult {
    @JSONField(name = "dynamic_views")
    var dynamicViews: Map<String, Map<String, String>>? = null

    @JSONField(name = "need_login")
    var needLogin: Boolean = false

    @JSONField(name = "push_result")
    var pushResult: PushResult? = null

    @JSONField(name = "push_trace_id")
    var pushTraceId: String? = null

    @JSONField(name = "state")
    var state: Int = 0

    @JSONField(name = "toast")
    var toast: String? = null

    /**
     * This returns true only for state 1 or 2. It is kept out of JSON in both directions, so it is
     * never read or written as a field.
     */
    @JSONField(serialize = false, deserialize = false)
    fun isDone(): Boolean {
        return state == 1 || state == 2
    }

    @Keep
    class PushResult {
        @JSONField(name = "accepted")
        var accepted: Boolean = false
    }
}
