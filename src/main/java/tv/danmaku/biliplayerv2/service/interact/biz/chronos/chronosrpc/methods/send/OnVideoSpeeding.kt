/*
 * Carries one nullable Int, written under the key "status", as the payload for the RPC method
 * named OnVideoSpeeding.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class OnVideoSpeeding {
    @Invokable(method = "OnVideoSpeeding")
    @Keep
    class Request {
        @JSONField(name = "status")
        var status: Int? = null
    }

}
