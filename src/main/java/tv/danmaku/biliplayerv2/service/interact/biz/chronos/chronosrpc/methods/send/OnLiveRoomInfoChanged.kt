/*
 * Sends a room id, kept as a nullable String under "room_id", as the payload of the
 * OnLiveRoomInfoChanged RPC method.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class OnLiveRoomInfoChanged {


    @Invokable(method = "OnLiveRoomInfoChanged")
    @Keep
    class Request {
        @JSONField(name = "room_id")
        var roomId: String? = null
    }

}
