package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse
import com.alibaba.fastjson.annotation.JSONField

/** Switches the package between "normal" and "interactive" mode. */
class UpdateUIMode {
    @Invokable(method = "UpdateUIMode")
    @Keep
    class Request {
        @JSONField(name = "ui_mode")
        var uiMode: String? = null
    }

    @RpcResponse
    @Keep
    class Response {
        @JSONField(name = "ui_mode")
        var uiMode: String? = null
    }
}
