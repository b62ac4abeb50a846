package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse
import com.alibaba.fastjson.annotation.JSONField

/** The package asks for key focus; the reply says whether it got it. */
class RequestYstFocus {
    @Invokable(method = "RequestYstFocus")
    @Keep
    class Request {
        @JSONField(name = "command")
        var command: String? = null
    }

    @RpcResponse
    @Keep
    class Response {
        @JSONField(name = "ready")
        var ready: Boolean? = null
    }
}
