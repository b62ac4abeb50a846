/*
 * Payload for the OnCurrentWorkChanged call, naming the current work and video by id, both
 * nullable and null by default.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

@Invokable(method = "OnCurrentWorkChanged")
@Keep
class `WorkChange$Request` {

    @JSONField(name = "work_id")
    var workId: String? = null

    @JSONField(name = "video_id")
    var videoId: String? = null
}
