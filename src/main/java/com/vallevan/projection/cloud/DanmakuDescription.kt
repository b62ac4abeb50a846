/*
 * Holds one danmaku entry as a serialisable bean, with each property bound by @JSONField to a JSON
 * key of the same name. The no-argument constructor leaves the defaults in place for fastjson to
 * fill: empty strings, and 1 for size, type and color. The full constructor assigns every property
 * from its arguments.
 */
package com.vallevan.projection.cloud

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

@Keep
class DanmakuDescription : Serializable {
    @JSONField(name = "content")
    var content: String = ""

    @JSONField(name = "size")
    var size: Int = 1

    @JSONField(name = "type")
    var type: Int = 1

    @JSONField(name = "color")
    var color: Int = 1

    @JSONField(name = "mRemoteDmId")
    var mRemoteDmId: String = ""

    @JSONField(name = "action")
    var action: String = ""

    constructor()
    constructor(
        content: String,
        size: Int,
        type: Int,
        color: Int,
        mRemoteDmId: String,
        action: String
    ) : this() {
        this.content = content
        this.size = size
        this.type = type
        this.color = color
        this.mRemoteDmId = mRemoteDmId
        this.action = action
    }
}
