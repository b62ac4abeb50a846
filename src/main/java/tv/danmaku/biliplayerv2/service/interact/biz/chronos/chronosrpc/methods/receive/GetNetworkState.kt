package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse
import com.alibaba.fastjson.annotation.JSONField

class GetNetworkState {
    /**
     * The method string spells "NetWork" with a capital W, unlike the class name.
     */
    @Invokable(method = "GetNetWorkState")
    @Keep
    class Request

    @RpcResponse
    @Keep
    class Response {
        /**
         * Null, not zero, when the "state" key is missing.
         */
        @JSONField(name = "state")
        var state: Int? = null
    }
}
