package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse
import com.alibaba.fastjson.annotation.JSONField

class GetLiveRoomInfo {
    /**
     * Declares no parameters; only the method name is given.
     */
    @Invokable(method = "GetLiveRoomInfo")
    @Keep
    class Request {
    }

    @RpcResponse
    @Keep
    class Response {
        /**
         * Null, not false, when "is_live" is missing, so callers must handle both.
         */
        @JSONField(name = "is_live")
        var isLiveRoom: Boolean? = null

        @JSONField(name = "room_id")
        var roomID: String? = null

    }
}
