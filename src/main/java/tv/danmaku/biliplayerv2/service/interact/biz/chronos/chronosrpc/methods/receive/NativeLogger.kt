package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable

/** A log line from the package. */
class NativeLogger {
    @Invokable(method = "NativeLogger")
    @Keep
    class Request
}
