package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable

/** A subtitle report from the package. */
class ReportSubtitle {
    @Invokable(method = "ReportSubtitle")
    @Keep
    class Request
}
