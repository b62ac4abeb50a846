package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable

/** The play scene and business. */
class GetSceneAndBiz {
    @Invokable(method = "GetSceneAndBiz")
    @Keep
    class Request
}
