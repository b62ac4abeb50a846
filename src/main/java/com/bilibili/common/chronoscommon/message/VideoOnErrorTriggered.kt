/*
 * Request body tagged Video_OnErrorTriggered, pairing the key with a desc string; either stays
 * null when its JSON key is missing.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class VideoOnErrorTriggered {

    @Invokable(method = "Video_OnErrorTriggered")
    @Keep
    class Request {

        @JSONField(name = "key")
        var key: String? = null

        @JSONField(name = "desc")
        var desc: String? = null
    }
}
