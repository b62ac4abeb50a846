package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable

/** The danmaku settings. */
class GetDanmakuConfig {
    @Invokable(method = "GetDanmakuConfig")
    @Keep
    class Request
}
