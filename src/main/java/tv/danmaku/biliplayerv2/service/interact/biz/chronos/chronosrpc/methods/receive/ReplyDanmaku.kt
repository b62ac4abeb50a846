package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

/** A reply to a danmaku. */
class ReplyDanmaku {
    @Invokable(method = "ReplyDanmaku")
    @Keep
    class Request {
        @JSONField(name = "danmaku_id")
        var danmakuId: String? = null

        @JSONField(name = "content")
        var content: String? = null

        @JSONField(name = "appearance_time")
        var appearanceTime: Long? = null

        @JSONField(name = "user_hash")
        var userHash: String? = null
    }
}
