package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

/** Experiment switches of the danmaku titles: title key to visible. */
class NotifyDanmakuExperiment {
    @Invokable(method = "NotifyDanmakuExperiment")
    @Keep
    class Request {
        @JSONField(name = "state")
        var state: Map<String, Boolean>? = null
    }
}
