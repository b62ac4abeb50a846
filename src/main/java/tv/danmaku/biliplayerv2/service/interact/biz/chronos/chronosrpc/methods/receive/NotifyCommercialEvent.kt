package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable

/** A commercial (ad) event from the package. */
class NotifyCommercialEvent {
    @Invokable(method = "NotifyCommercialEvent")
    @Keep
    class Request
}
