package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

/** Mutes or unmutes the video. */
class MuteVideo {
    @Invokable(method = "MuteVideo")
    @Keep
    class Request {
        @JSONField(name = "mute")
        var isMute: Boolean = false
    }
}
