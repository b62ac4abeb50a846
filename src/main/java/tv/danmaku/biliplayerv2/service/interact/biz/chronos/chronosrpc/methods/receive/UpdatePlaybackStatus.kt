package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse
import com.alibaba.fastjson.annotation.JSONField

/** Seeks or changes the speed (0 pauses); the reply is the playback status. */
class UpdatePlaybackStatus {
    @Invokable(method = "UpdatePlaybackStatus")
    @Keep
    class Request {
        @JSONField(name = "current_time")
        var currentTime: Long? = null

        @JSONField(name = "playback_rate")
        var playbackRate: Float? = null

        @JSONField(name = "current_qn")
        var currentQn: Int? = null
    }

    @RpcResponse
    @Keep
    class Response {
        @JSONField(name = "current_time")
        var currentTime: Long? = null

        @JSONField(name = "playback_rate")
        var playbackRate: Float? = null

        @JSONField(name = "timestamp")
        var timestamp: Long? = null

        @JSONField(name = "current_qn")
        var currentQn: Int? = null
    }
}
