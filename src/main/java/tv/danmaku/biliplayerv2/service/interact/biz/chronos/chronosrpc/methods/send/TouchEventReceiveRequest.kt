/*
 * Payload for the OnTouchEventReceived call: an action code and a float location array, which
 * fastjson writes under the keys shown.
 */
package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.send

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField

@Invokable(method = "OnTouchEventReceived")
@Keep
class `TouchEventReceive$Request` {
    @JSONField(name = "action")
    var action:Int? = null
    @JSONField(name = "location")
    var location:FloatArray? = null
}
