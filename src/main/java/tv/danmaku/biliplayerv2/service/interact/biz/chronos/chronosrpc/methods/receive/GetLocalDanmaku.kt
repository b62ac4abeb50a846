package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField
import app.core.RpcResponse

class GetLocalDanmaku {
    @Invokable(method = "GetLocalDanmaku")
    @Keep
    class Request {
        /**
         * Uses the same keys as Response; either id may be null.
         */
        @JSONField(name = "work_id")
        var workId: String? = null

        @JSONField(name = "video_id")
        var videoId: String? = null
    }

    @RpcResponse
    @Keep
    class Response {
        /**
         * Mirrors the request's work_id and video_id keys; either may be null.
         */
        @JSONField(name = "work_id")
        var workId: String? = null

        @JSONField(name = "video_id")
        var videoId: String? = null
    }
}
