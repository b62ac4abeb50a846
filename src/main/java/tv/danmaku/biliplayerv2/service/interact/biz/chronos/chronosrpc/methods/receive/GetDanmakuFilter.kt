package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable

/** The danmaku filters. */
class GetDanmakuFilter {
    @Invokable(method = "GetDanmakuFilter")
    @Keep
    class Request
}
