package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.ClassMarker

/** The fullscreen state of the player. */
class UpdateFullscreenState {
    @Invokable(method = "UpdateFullscreenState")
    @Keep
    class Request

    @ClassMarker
    @Keep
    class Response
}
