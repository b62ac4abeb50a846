/*
 * Pairs a Request for the OnKeyEventReceived RPC method, which holds action, event and keycode as
 * nullable Ints, with a class annotated @RpcResponse that holds one Boolean under "handled".
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.RpcResponse
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class OnKeyEventReceived {

    @Invokable(method = "OnKeyEventReceived")
    @Keep
    class Request {
        @JSONField(name = "action")
        var action: Int? = null

        @JSONField(name = "event")
        var event: Int? = null

        @JSONField(name = "keycode")
        var keycode: Int? = null
    }

    @RpcResponse
    @Keep
    class Response {
        @JSONField(name = "handled")
        var handled: Boolean? = null
    }

}
