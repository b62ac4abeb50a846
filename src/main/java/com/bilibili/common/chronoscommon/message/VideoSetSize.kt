/*
 * Request body for Video_SetPlayerSize, sending the key and a list of integers as size, the same
 * type as the video_size list that VideoCreate returns.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class VideoSetSize {

    @Invokable(method = "Video_SetPlayerSize")
    @Keep
    class Request {

        @JSONField(name = "key")
        var key: String? = null

        @JSONField(name = "size")
        var size: List<Int>? = null
    }
}
