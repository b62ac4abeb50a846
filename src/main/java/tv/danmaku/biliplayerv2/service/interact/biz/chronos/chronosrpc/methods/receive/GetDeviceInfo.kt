package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse
import tv.danmaku.chronos.wrapper.rpc.local.model.DeviceInfo.SafeArea
import com.alibaba.fastjson.annotation.JSONField

class GetDeviceInfo {
    @Invokable(method = "GetDeviceInfo")
    @Keep
    class Request

    @RpcResponse
    @Keep
    class Response {

        /**
         * Stays null when the payload lacks "safe_area"; the JSON key, not the property name, must
         * match.
         */
        @JSONField(name = "safe_area")
        var safeArea: SafeArea? = null
    }
}
