package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse
import com.alibaba.fastjson.annotation.JSONField

class GetFeatureLists {
    /**
     * Declares no parameters; the class is empty apart from its method name.
     */
    @Invokable(method = "GetFeatureLists")
    @Keep
    class Request

    @RpcResponse
    @Keep
    class Response {

        /**
         * Three states: true, false, or null when "teenager_eyes_shield" is absent.
         */
        @JSONField(name = "teenager_eyes_shield")
        var eyesProtectionMode: Boolean? = null

        @JSONField(name = "chapter_guide")
        var chapterGuide: Boolean? = null
    }
}
