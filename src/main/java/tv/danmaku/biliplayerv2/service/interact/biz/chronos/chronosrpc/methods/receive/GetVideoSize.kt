package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse

/** The size of the video. */
class GetVideoSize {
    @Invokable(method = "GetVideoSize")
    @Keep
    class Request

    @RpcResponse
    @Keep
    class Response
}
