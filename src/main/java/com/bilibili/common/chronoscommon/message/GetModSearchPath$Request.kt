package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep

import app.core.Invokable

import com.alibaba.fastjson.annotation.JSONField

/**
 * All four fields, including need_fetch, stay null unless the caller sets them.
 */
@Invokable(method = "GetModSearchPath")
@Keep
class `GetModSearchPath$Request` {

    @field:JSONField(name = "name")
    var name: String? = null

    @field:JSONField(name = "version")
    var version: String? = null

    @field:JSONField(name = "pool")
    var pool: String? = null

    @field:JSONField(name = "need_fetch")
    var needFetch: Boolean? = null

}
