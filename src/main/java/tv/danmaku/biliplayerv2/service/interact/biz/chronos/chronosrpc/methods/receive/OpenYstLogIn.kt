package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

/** Opens the sign-in page. */
class OpenYstLogIn {
    @Invokable(method = "OpenYstLogIn")
    @Keep
    class Request {
        @JSONField(name = "from_spmid")
        var fromSpmid: String? = null

        @JSONField(name = "spmid")
        var spmid: String? = null
    }
}
