package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep

import app.core.Invokable

/**
 * Declares the same method name, "GetDmView", as GetDmViewRequest.
 */
@Invokable(method = "GetDmView")
@Keep
class GetLiveDmViewRequest
