package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep

import app.core.Invokable

import com.alibaba.fastjson.annotation.JSONField

/**
 * Either key list may stay null; no empty-list default is applied.
 */
@Invokable(method = "GetConfigurations")
@Keep
class `GetConfigurations$Request` {

    @field:JSONField(name = "ab_keys")
    var abKeys: MutableList<String>? = null

    @field:JSONField(name = "config_keys")
    var configKeys: MutableList<String>? = null
}
