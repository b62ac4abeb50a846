/*
 * Holds an spmid and reason pair that fastjson maps to same-named JSON fields.
 */
package com.galrator.tv.yst.ui.account

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class LoginReason {
    @JSONField(name = "spmid")
    var spmid: String = ""

    @JSONField(name = "reason")
    var reason: String = ""
}
