package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse
import com.alibaba.fastjson.annotation.JSONField

/** Heights of the player panels in dp. */
class GetPlayerComponentsHeight {
    @Invokable(method = "GetPlayerComponentsHeight")
    @Keep
    class Request

    @RpcResponse
    @Keep
    class Response {
        @JSONField(name = "panel_height")
        var panelHeight: Int? = null

        @JSONField(name = "total_height")
        var totalHeight: Int? = null
    }
}
