/*
 * Carries one nullable Boolean, written under the key "status", as the payload for the RPC method
 * named OnDubbingPanelChanged.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class OGVDubbingResult {

    @Invokable(method = "OnDubbingPanelChanged")
    @Keep
    class Request {
        @JSONField(name = "status")
        var status: Boolean? = null
    }
}
