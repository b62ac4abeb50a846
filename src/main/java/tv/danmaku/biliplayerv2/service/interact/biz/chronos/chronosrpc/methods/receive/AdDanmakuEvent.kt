package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

/**
 * An event on an ad danmaku. The ids arrive as text; danmakuId is the danmaku bean's hash code
 * (AdDanmakuDelegate.findDanmaku).
 */
class AdDanmakuEvent {
    @Invokable(method = "AdDanmakuEvent")
    @Keep
    class Request {
        @JSONField(name = "danmaku_id")
        var danmakuId: String? = null

        @JSONField(name = "work_id")
        var workId: String? = null

        @JSONField(name = "video_id")
        var videoId: String? = null

        @JSONField(name = "event")
        var event: Int? = null

        @JSONField(name = "extra")
        var extra: Extra? = null
    }

    @Keep
    class Extra
}
