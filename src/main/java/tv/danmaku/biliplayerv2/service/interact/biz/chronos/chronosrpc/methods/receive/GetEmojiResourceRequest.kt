package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep

import app.core.Invokable

import com.alibaba.fastjson.annotation.JSONField

@Invokable(method = "GetEmojiResource")
@Keep
class GetEmojiResourceRequest {
    /**
     * Serialized under "keys"; renaming the property leaves the JSON key unchanged.
     */
    @JSONField(name = "keys")
    var emojiKeys: Array<String>? = null
}
