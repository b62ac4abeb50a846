package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

/** Shows a web page over the player. */
class ShowPlayerWebView {
    @Invokable(method = "ShowPlayerWebView")
    @Keep
    class Request {
        @JSONField(name = "url")
        var url: String? = null
    }
}
