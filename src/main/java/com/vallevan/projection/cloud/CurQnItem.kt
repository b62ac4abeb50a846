/*
 * Holds one quality number as a serialisable bean that fastjson maps to and from a "quality" key.
 */
package com.vallevan.projection.cloud

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

@Keep
class CurQnItem : Serializable {
    @JSONField(name = "quality")
    var quality: Int = 0

    constructor()
    constructor(quality: Int) : this() {
        this.quality = quality
    }
}
