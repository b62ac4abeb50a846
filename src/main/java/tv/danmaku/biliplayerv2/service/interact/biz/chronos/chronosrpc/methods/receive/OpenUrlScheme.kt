package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

/** Opens an address in the app, after sign-in when needLogin is set. */
class OpenUrlScheme {
    @Invokable(method = "OpenUrlScheme")
    @Keep
    class Request {
        @JSONField(name = "address")
        var address: String? = null

        @JSONField(name = "need_login")
        var needLogin: Boolean? = null
    }
}
