/*
 * Request body for WebRtc_SendData, with the key, an array of receiver uid strings, a reliable
 * flag and an integer biz_id, the same biz_id name the WebRtc_OnDataReceived request carries.
 */
package com.bilibili.common.chronoscommon.message

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class WebRtcSendData {

    @Invokable(method = "WebRtc_SendData")
    @Keep
    class Request {

        @JSONField(name = "key")
        var key: String? = null

        @JSONField(name = "receiver_uids")
        var receiverUids: Array<String>? = null

        @JSONField(name = "reliable")
        var reliable: Boolean? = null

        @JSONField(name = "biz_id")
        var bizId: Int? = null
    }
}
