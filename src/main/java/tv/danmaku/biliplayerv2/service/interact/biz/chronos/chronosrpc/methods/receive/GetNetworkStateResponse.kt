package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep

import app.core.ClassMarker

import com.alibaba.fastjson.annotation.JSONField

@ClassMarker
@Keep
class GetNetworkStateResponse {
    /**
     * Null, not zero, when the "state" key is missing.
     */
    @JSONField(name = "state")
    var state: Int? = null
}
