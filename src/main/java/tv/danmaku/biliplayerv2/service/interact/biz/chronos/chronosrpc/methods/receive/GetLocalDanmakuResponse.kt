package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep

import app.core.ClassMarker

import com.alibaba.fastjson.annotation.JSONField

@ClassMarker
@Keep
class GetLocalDanmakuResponse {
    /**
     * Mirrors the request's work_id and video_id keys; either may be null.
     */
    @JSONField(name = "work_id")
    var workId: String? = null

    @JSONField(name = "video_id")
    var videoId: String? = null
}
