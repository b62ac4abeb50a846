/*
 * Sends one key and value pair, both nullable Strings, as the payload of the OnPreferenceChanged
 * RPC method.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class PreferenceChange {

    @Invokable(method = "OnPreferenceChanged")
    @Keep
    class Request {
        @JSONField(name = "key")
        var key: String? = null

        @JSONField(name = "value")
        var value: String? = null
    }
}
