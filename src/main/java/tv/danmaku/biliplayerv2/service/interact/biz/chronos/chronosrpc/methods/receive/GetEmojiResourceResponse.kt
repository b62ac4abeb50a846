package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep

import app.core.ClassMarker

import com.alibaba.fastjson.annotation.JSONField

@ClassMarker
@Keep
class GetEmojiResourceResponse {
    @JSONField(name = "resources")
    var resources: MutableMap<String, GetEmojiResourceItemEmojiBean>? = null

    /**
     * A null map prints as "null", since Kotlin's toString accepts a nullable receiver.
     */
    override fun toString(): String {
        return resources.toString()
    }
}
