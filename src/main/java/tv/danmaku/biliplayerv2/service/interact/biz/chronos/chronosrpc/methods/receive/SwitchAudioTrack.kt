package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse
import com.alibaba.fastjson.annotation.JSONField

/** Switches the audio track. */
class SwitchAudioTrack {
    @Invokable(method = "SwitchAudioTrack")
    @Keep
    class Request

    @RpcResponse
    @Keep
    class Response {
        @JSONField(name = "success")
        var success: Boolean? = null
    }
}
