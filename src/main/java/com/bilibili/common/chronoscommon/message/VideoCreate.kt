/*
 * Request and response bodies for Video_CreatePlayer. fastjson maps each property by its JSONField
 * name, and a missing JSON key leaves the property at its null default.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.RpcResponse
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class VideoCreate {
    @Invokable(method = "Video_CreatePlayer")
    @Keep
    class Request {
        // 资源路径
        @JSONField(name = "resource_path")
        var resourcePath: String? = null

        // 资源类型
        @JSONField(name = "type")
        var type: Int? = null
    }

    /**
     * Its key field has the same JSON name, key, as the field the other Video_ requests send.
     */
    @RpcResponse
    @Keep
    class Response {
        // 标识符
        @JSONField(name = "key")
        var key: String? = null

        // 视频像素尺寸
        @JSONField(name = "video_size")
        var size: List<Int>? = null

        // 视频时长
        @JSONField(name = "video_duration")
        var duration: Float? = null
    }
}
