package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse
import com.alibaba.fastjson.annotation.JSONField

/** Shows or hides the control bar; with no field set the reply gives its visibility. */
class UpdatePlayerControlBar {
    @Invokable(method = "UpdatePlayerControlBar")
    @Keep
    class Request {
        @JSONField(name = "display")
        var display: Boolean? = null

        @JSONField(name = "tiny_progress")
        var tinyProgress: Boolean? = null
    }

    @RpcResponse
    @Keep
    class Response {
        @JSONField(name = "display")
        var display: Boolean? = null
    }
}
