package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse

/** The fullscreen state of the player. */
class UpdateFullscreenState {
    @Invokable(method = "UpdateFullscreenState")
    @Keep
    class Request

    @RpcResponse
    @Keep
    class Response
}
