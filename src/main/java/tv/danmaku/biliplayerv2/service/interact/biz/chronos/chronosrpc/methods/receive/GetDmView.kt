package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse
import com.alibaba.fastjson.annotation.JSONField

class GetDmView {
    /**
     * Declares no parameters, only the method name "GetDmView".
     */
    @Invokable(method = "GetDmView")
    @Keep
    class Request

    @RpcResponse
    @Keep
    class Response {
        /**
         * Both ids are strings and stay null when their keys are absent.
         */
        @JSONField(name = "work_id")
        var workId: String? = null

        @JSONField(name = "video_id")
        var videoId: String? = null

    }
}
