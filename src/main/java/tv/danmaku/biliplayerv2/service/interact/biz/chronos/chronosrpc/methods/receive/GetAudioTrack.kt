package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse

/** The audio tracks of the current video. */
class GetAudioTrack {
    @Invokable(method = "GetAudioTrack")
    @Keep
    class Request

    @RpcResponse
    @Keep
    class Response
}
