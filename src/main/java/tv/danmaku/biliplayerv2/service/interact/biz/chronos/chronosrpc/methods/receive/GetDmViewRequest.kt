package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep

import app.core.Invokable

/**
 * Declares no parameters, only the method name "GetDmView".
 */
@Invokable(method = "GetDmView")
@Keep
class GetDmViewRequest
