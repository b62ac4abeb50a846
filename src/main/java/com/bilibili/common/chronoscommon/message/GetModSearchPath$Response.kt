package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep

import app.core.ClassMarker

import com.alibaba.fastjson.annotation.JSONField

/**
 * path stays null unless the handler assigns one.
 */
@ClassMarker
@Keep
class `GetModSearchPath$Response` {

    @field:JSONField(name = "path")
    var path: String? = null
}
