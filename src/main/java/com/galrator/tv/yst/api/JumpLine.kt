/*
 * Plain fastjson model with four nullable properties taken from same-named JSON keys; it carries
 * no logic and is not parcelable.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class JumpLine {

    @JSONField(name = "dynamic")
    var dynamic: Boolean? = null

    @JSONField(name = "pic")
    var pic: String? = null

    @JSONField(name = "text")
    var text: String? = null

    @JSONField(name = "url")
    var url: String? = null

}
