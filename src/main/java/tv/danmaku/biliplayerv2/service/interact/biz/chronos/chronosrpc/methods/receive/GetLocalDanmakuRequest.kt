package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep

import app.core.Invokable

import com.alibaba.fastjson.annotation.JSONField

@Invokable(method = "GetLocalDanmaku")
@Keep
class GetLocalDanmakuRequest {
    /**
     * Uses the same keys as GetLocalDanmakuResponse; either id may be null.
     */
    @JSONField(name = "work_id")
    var workId: String? = null

    @JSONField(name = "video_id")
    var videoId: String? = null
}
