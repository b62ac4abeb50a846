/*
 * Open JSON bean holding an spmid and a reason, both defaulting to empty strings rather than null.
 */
package com.galrator.tv.yst.api.bean

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
open class LoginReason {
    @JSONField(name = "spmid")
    var spmid: String = ""

    @JSONField(name = "reason")
    var reason: String = ""
}
