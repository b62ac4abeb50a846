package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep

import app.core.ClassMarker

import com.alibaba.fastjson.annotation.JSONField

@ClassMarker
@Keep
class GetDeviceInfoResponse {

    /**
     * Stays null when the payload lacks "safe_area"; the JSON key, not the property name, must
     * match.
     */
    @JSONField(name = "safe_area")
    var safeArea: GetDeviceInfoSafeArea? = null
}
