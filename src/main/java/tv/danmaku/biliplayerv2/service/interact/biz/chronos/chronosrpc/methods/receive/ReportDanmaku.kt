package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable

/** A danmaku report from the package. */
class ReportDanmaku {
    @Invokable(method = "ReportDanmaku")
    @Keep
    class Request
}
