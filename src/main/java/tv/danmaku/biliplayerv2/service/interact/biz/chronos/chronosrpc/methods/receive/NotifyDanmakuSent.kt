package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

/** Tells the host that a danmaku was sent for the video cid. */
class NotifyDanmakuSent {
    @Invokable(method = "NotifyDanmakuSent")
    @Keep
    class Request {
        @JSONField(name = "cid")
        var cid: String? = null
    }
}
