package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable

/** Turns danmaku on or off. */
class UpdateDanmakuSwitch {
    @Invokable(method = "UpdateDanmakuSwitch")
    @Keep
    class Request
}
