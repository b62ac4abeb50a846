package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable

/** The package closes its view; the player frees the interact slot. */
class DismissChronosView {
    @Invokable(method = "DismissChronosView")
    @Keep
    class Request
}
