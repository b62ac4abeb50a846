/*
 * Carries a login screen's title, prompts, QR code URL, code and description, plus a list of
 * titled icon links, all filled from JSON by fastjson.
 */
package com.galrator.tv.yst.api.firing

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Absent keys keep the defaults: empty strings, and a null icon list that callers must check.
 */
@Keep
data class LoginData(
    @field:JSONField(name = "cancel_txt")
    var cancelTxt: String? = "",
    @field:JSONField(name = "icons")
    var icons: List<Icon>? = null,
    @field:JSONField(name = "policy_txt")
    var policyTxt: String? = "",
    @field:JSONField(name = "qrcode_desc")
    var qrcodeDesc: String? = "",
    @field:JSONField(name = "qrcode_url")
    var qrcodeUrl: String? = "",
    @field:JSONField(name = "qrcode_code")
    var qrcodeCode: String? = "",
    @field:JSONField(name = "title")
    var title: String? = ""
) {
    @Keep
    data class Icon(
        @field:JSONField(name = "title")
        var title: String? = "",
        @field:JSONField(name = "url")
        var url: String? = ""
    )
}
