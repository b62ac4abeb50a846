/*
 * Fastjson-mapped holder for an spmid and a reason, each defaulting to an empty string.
 */
package com.galrator.tv.yst.account.login

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
open class LoginReason {
    @JSONField(name = "spmid")
    var spmid: String = ""

    @JSONField(name = "reason")
    var reason: String = ""
}
