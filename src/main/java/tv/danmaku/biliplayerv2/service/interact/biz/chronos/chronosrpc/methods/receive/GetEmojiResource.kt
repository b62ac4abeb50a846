package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep
import app.core.Invokable
import com.alibaba.fastjson.annotation.JSONField
import app.core.RpcResponse

class GetEmojiResource {
    @Invokable(method = "GetEmojiResource")
    @Keep
    class Request {
        /**
         * Serialized under "keys"; renaming the property leaves the JSON key unchanged.
         */
        @JSONField(name = "keys")
        var emojiKeys: Array<String>? = null
    }

    @RpcResponse
    @Keep
    class Response {
        @JSONField(name = "resources")
        var resources: MutableMap<String, ItemEmojiBean>? = null

        /**
         * A null map prints as "null", since Kotlin's toString accepts a nullable receiver.
         */
        override fun toString(): String {
            return resources.toString()
        }
    }

    @Keep
    class ItemEmojiBean {
        @JSONField(name = "path")
        var path: String? = null

        @JSONField(name = "text")
        var text: String? = null

        /**
         * Nullable, so a missing size reads as null rather than zero.
         */
        @JSONField(name = "size")
        var size: Int? = null

        @JSONField(name = "url")
        var url: String? = null

        /**
         * Prints the short label "ItemEmojiBean", not the full class name.
         */
        override fun toString(): String {
            return "ItemEmojiBean(path=$path, text=$text, size=$size, url=$url)"
        }
    }
}
