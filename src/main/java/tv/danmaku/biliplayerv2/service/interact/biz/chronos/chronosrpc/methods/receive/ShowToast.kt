package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

/** Shows a toast in the player. */
class ShowToast {
    @Invokable(method = "ShowToast")
    @Keep
    class Request {
        @JSONField(name = "message")
        var message: String? = null
    }
}
