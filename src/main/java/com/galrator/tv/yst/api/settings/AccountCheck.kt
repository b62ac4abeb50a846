/*
 * Holds a parsed account check reply: a message and a retry time kept as text.
 */
package com.galrator.tv.yst.api.settings

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
data class AccountCheck(
    @field:JSONField(name = "msg")
    var msg: String? = null,

    @field:JSONField(name = "retry_time")
    var retryTime: String? = null
)
