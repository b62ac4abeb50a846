package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep

import app.core.Invokable

/**
 * The method string spells "NetWork" with a capital W, unlike the class name.
 */
@Invokable(method = "GetNetWorkState")
@Keep
class GetNetworkStateRequest
