package tv.danmaku.biliplayerv2.service.interact.core.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * The body of an interact API reply: code 0 is success, otherwise message says why.
 */
@Keep
class InteractApiResponse {
    @JSONField(name = "code")
    var code: Int = 0

    @JSONField(name = "message")
    var message: String? = null
}
