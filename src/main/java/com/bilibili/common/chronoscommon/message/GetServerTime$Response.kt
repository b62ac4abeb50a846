package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep

import app.core.ClassMarker

import com.alibaba.fastjson.annotation.JSONField

/**
 * Both times are Long values, and either stays null when not provided.
 */
@ClassMarker
@Keep
class `GetServerTime$Response` {
    @field:JSONField(name = "timestamp")
    var timestamp: Long? = null

    @field:JSONField(name = "current_time")
    var currentTime: Long? = null
}
