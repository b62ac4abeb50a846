package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep

import app.core.Invokable

/**
 * Declares no parameters; the class is empty apart from its method name.
 */
@Invokable(method = "GetFeatureLists")
@Keep
class GetFeatureListsRequest
