/*
 * Defines the payload for the OnPUGVInfoChanged RPC method: video and work ids, plus a WaterMark
 * object nested under "water_mark" when one is set.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class PUGVInfoChange {

    @Invokable(method = "OnPUGVInfoChanged")
    @Keep
    class Request {

        @JSONField(name = "video_id")
        var videoId: String? = null

        @JSONField(name = "work_id")
        var workId: String? = null

        @JSONField(name = "water_mark")
        var waterMark: WaterMark? = null
    }

}
