package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse
import com.alibaba.fastjson.annotation.JSONField

/** Reads a player preference, writing value first when it is given. */
class UpdatePreference {
    @Invokable(method = "UpdatePreference")
    @Keep
    class Request {
        @JSONField(name = "key")
        var key: String = ""

        @JSONField(name = "value")
        var value: String? = null
    }

    @RpcResponse
    @Keep
    class Response {
        @JSONField(name = "value")
        var value: String? = null
    }
}
