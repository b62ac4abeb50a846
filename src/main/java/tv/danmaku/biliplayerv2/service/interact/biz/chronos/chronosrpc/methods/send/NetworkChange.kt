/*
 * Wraps a single nullable Int, written under the key "state", as the payload for the
 * OnNetWorkStateChanged RPC method.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class NetworkChange {

    @Invokable(method = "OnNetWorkStateChanged")
    @Keep
    class Request {

        @JSONField(name = "state")
        var state: Int? = null
    }

}
