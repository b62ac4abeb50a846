package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse
import com.alibaba.fastjson.annotation.JSONField

/** Switches the current work (video). */
class UpdateCurrentWork {
    @Invokable(method = "UpdateCurrentWork")
    @Keep
    class Request {
        @JSONField(name = "work_id")
        var workId: String? = null

        @JSONField(name = "video_id")
        var videoId: String? = null
    }

    @RpcResponse
    @Keep
    class Response {
        @JSONField(name = "work_id")
        var workId: String? = null

        @JSONField(name = "video_id")
        var videoId: String? = null
    }
}
