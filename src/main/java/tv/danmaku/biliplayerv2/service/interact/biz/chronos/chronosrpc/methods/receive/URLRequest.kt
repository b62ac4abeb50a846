package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable

/** An HTTP request made for the package. */
class URLRequest {
    @Invokable(method = "URLRequest")
    @Keep
    class Request
}
