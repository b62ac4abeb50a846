/*
 * Message body for one touch sample, built by the dispatcher from setRenderer and sent with
 * renderer.sendMessage. fastjson serializes each field under its JSONField name, and @Keep stops
 * shrinking from removing the class.
 */
package com.bilibili.common.chronoscommon.renderView

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class OnInteractiveTouchEventReceived {
    @Keep
    @Invokable(method = "OnInteractiveTouchEventReceived")
    class Request {
        @JSONField(name = "figure")
        var figure: String? = null

        @JSONField(name = "phase")
        var phase: Int? = null      //	事件类型

        @JSONField(name = "timestamp")
        var timestamp: Long? = null     //		Long	事件时间戳

        @JSONField(name = "location")
        var location: List<Float>? = null
    }
}
