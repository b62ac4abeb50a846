package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse
import com.alibaba.fastjson.annotation.JSONField

/** Writes content to the clipboard, or reads it when content is null. */
class UpdateClipboard {
    @Invokable(method = "UpdateClipboard")
    @Keep
    class Request {
        @JSONField(name = "content")
        var content: String? = null
    }

    @RpcResponse
    @Keep
    class Response {
        @JSONField(name = "content")
        var content: String? = null
    }
}
