/*
 * Defines the payload for the OnSceneAndBizChanged RPC method: scene and biz as nullable Ints,
 * plus the spmid, from_spmid and track_id strings.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class SceneBizChange {

    @Invokable(method = "OnSceneAndBizChanged")
    @Keep
    class Request {
        @JSONField(name = "scene")
        var scene: Int? = null

        /**
         * The property is camelCase, but the JSON key is the lowercase "spmid".
         */
        @JSONField(name = "spmid")
        var spmId: String? = null

        @JSONField(name = "from_spmid")
        var fromSpmId: String? = null

        @JSONField(name = "biz")
        var biz: Int? = null

        @JSONField(name = "track_id")
        var trackId: String? = null
    }


}
