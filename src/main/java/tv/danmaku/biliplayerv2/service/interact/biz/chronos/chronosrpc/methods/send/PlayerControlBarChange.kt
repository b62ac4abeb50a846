/*
 * Pairs a Request for OnPlayerControlBarChanged, which holds display and tiny_progress flags, with
 * a class annotated @RpcResponse that holds its own tiny_progress flag.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.RpcResponse
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class PlayerControlBarChange {

    @Invokable(method = "OnPlayerControlBarChanged")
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
        @JSONField(name = "tiny_progress")
        var tinyProgress: Boolean? = null
    }

}
