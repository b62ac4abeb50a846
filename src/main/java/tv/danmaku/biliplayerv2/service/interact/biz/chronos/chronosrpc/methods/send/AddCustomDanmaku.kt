package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class AddCustomDanmaku {

    /**
     * Danmaku the player adds to the package's screen (sent by the viewer, or live ones).
     */
    @Invokable(method = "AddCustomDanmaku")
    @Keep
    class Request {
        @JSONField(name = "danmakus")
        var danmakus: Array<CustomDanmaku>? = null
    }

    /**
     * One danmaku: its id, its type, and the text or the unparsed payload in extra.
     */
    @Keep
    class CustomDanmaku {
        @JSONField(name = "danmaku_id")
        var danmakuId: String? = null

        @JSONField(name = "type")
        var type: Int? = null

        @JSONField(name = "extra")
        var extra: String? = null
    }
}
