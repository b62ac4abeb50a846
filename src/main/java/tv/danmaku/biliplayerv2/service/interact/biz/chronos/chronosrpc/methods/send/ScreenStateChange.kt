/*
 * Defines the payload for the OnPlayerFullScreenStateChanged RPC method: a nullable full-screen
 * flag and a reason code.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

class ScreenStateChange {

    @Invokable(method = "OnPlayerFullScreenStateChanged")
    @Keep
    class Request {
        /**
         * Unlike the other keys in these files, this JSON key is camelCase.
         */
        @JSONField(name = "fullScreen")
        var fullScreen: Boolean? = null

        /**
         * Defaults to 0 rather than null, so a reason is sent even when none is set.
         */
        @JSONField(name = "reason")
        var reason: Int? = 0
    }
}
