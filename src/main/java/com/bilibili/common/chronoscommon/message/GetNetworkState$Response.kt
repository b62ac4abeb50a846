package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep

import app.core.ClassMarker

import com.alibaba.fastjson.annotation.JSONField

/**
 * state is an integer code and stays null when unset.
 */
@ClassMarker
@Keep
class `GetNetworkState$Response` {
    @field:JSONField(name = "state")
    var state: Int? = null
}
