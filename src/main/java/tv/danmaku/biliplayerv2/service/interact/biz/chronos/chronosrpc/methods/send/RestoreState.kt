/*
 * Carries a single nullable String under "token" as the payload for the RPC method named
 * OnRestore.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class RestoreState {

    @Invokable(method = "OnRestore")
    @Keep
    class Request {
        @JSONField(name = "token")
        var token: String? = null
    }

}
