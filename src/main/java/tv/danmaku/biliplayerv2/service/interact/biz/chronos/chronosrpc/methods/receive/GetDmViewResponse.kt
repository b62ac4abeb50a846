package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep

import app.core.ClassMarker

import com.alibaba.fastjson.annotation.JSONField

@ClassMarker
@Keep
class GetDmViewResponse {
    /**
     * Both ids are strings and stay null when their keys are absent.
     */
    @JSONField(name = "work_id")
    var workId: String? = null

    @JSONField(name = "video_id")
    var videoId: String? = null

}
