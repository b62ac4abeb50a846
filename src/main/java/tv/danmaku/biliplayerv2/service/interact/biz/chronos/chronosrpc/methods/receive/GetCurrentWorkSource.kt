package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable

/** The source of the current work. */
class GetCurrentWorkSource {
    @Invokable(method = "GetCurrentWorkSource")
    @Keep
    class Request
}
