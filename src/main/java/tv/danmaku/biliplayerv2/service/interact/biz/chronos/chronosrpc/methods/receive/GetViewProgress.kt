package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable

/** The view progress of the current video. */
class GetViewProgress {
    @Invokable(method = "GetViewProgress")
    @Keep
    class Request
}
