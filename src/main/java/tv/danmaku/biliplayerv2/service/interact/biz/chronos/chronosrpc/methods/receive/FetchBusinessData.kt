package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse
import com.alibaba.fastjson.annotation.JSONField

/** Business data the package asks the host for; data names what is wanted. */
class FetchBusinessData {
    @Invokable(method = "FetchBusinessData")
    @Keep
    class Request {
        @JSONField(name = "business")
        var business: String? = null

        @JSONField(name = "data")
        var data: Any? = null
    }

    @RpcResponse
    @Keep
    class Response {
        @JSONField(name = "value")
        var value: Any? = null
    }
}
