package tv.danmaku.biliplayerv2.service.interact.biz.chronos.chronosrpc.methods.receive

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class GetEmojiResourceItemEmojiBean {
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
