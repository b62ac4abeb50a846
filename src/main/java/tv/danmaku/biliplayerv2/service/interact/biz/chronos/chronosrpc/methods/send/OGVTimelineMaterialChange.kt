/*
 * Describes the OnOgvTimelineMaterialChanged payload: an episode id, video and work ids, and a
 * list of Material objects that fastjson serializes one by one under "materials".
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField
import tv.danmaku.chronos.wrapper.rpc.remote.model.Material

class OGVTimelineMaterialChange {
    @Invokable(method = "OnOgvTimelineMaterialChanged")
    @Keep
    class Request {
        @JSONField(name = "ep_id")
        var epId: String? = null

        /**
         * The property name is singular but the JSON key is plural; the key is what gets sent.
         */
        @JSONField(name = "materials")
        var material: List<Material>? = null

        @JSONField(name = "video_id")
        var videoId: String? = null

        @JSONField(name = "work_id")
        var workId: String? = null
    }

}
