package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse
import com.alibaba.fastjson.annotation.JSONField

/** The current work (video) as the package sees it; every reply carries a new session id. */
class GetWorkInfo {
    @Invokable(method = "GetWorkInfo")
    @Keep
    class Request

    @RpcResponse
    @Keep
    class Response {
        @JSONField(name = "session_id")
        var sessionId: String? = null
    }

    /** An attachment of a work (WorkInfoChange carries a list of them). */
    @Keep
    class Attachment
}
