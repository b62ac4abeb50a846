/*
 * Defines the payload for the OnVideoSeeking RPC method: preview time, seek type and timestamp as
 * nullable Longs, plus an error map.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class OnVideoSeeking {

    @Invokable(method = "OnVideoSeeking")
    @Keep
    class Request {

        /**
         * Serialized as a JSON object whose String keys map to Int values.
         */
        @JSONField(name = "error")
        var error: Map<String, Int>? = null


        @JSONField(name = "preview_time")
        var previewTime: Long? = null

        @JSONField(name = "seek_type")
        var seekType: Long? = null

        @JSONField(name = "timestamp")
        var timestamp: Long? = null
    }

}
