package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import app.core.RpcResponse
import com.alibaba.fastjson.JSONObject
import com.alibaba.fastjson.annotation.JSONField

class GetLiveDmView {
    /**
     * Declares the same method name, "GetDmView", as GetDmViewRequest.
     */
    @Invokable(method = "GetDmView")
    @Keep
    class Request

    @RpcResponse
    @Keep
    class Response {
        @JSONField(name = "work_id")
        var work_id: String? = null

        @JSONField(name = "video_id")
        var video_id: String? = null

        /**
         * Kept as raw JSONObject, so its nested content is not bound to fixed fields.
         */
        @JSONField(name = "dm_extra")
        var dm_extra: JSONObject? = null

        @JSONField(name = "dm_activity")
        var dmActivity: JSONObject? = null

        override fun toString(): String {
            // Labels the dmActivity property with its JSON key, dm_activity.
            return "Response(work_id=$work_id,video_id=$video_id,dm_extra=$dm_extra,dm_activity=$dmActivity)"
        }
    }
}
