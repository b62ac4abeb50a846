/*
 * Holds full-screen login settings that fastjson parses: subtitles, login method names, a heading,
 * policy text and scheme, and a QR code footer. Each is null when its key is absent.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class FullScreen {
    @JSONField(name = "subtitle")
    var subtitle: List<LoginSubtitle>? = null

    @JSONField(name = "login_method")
    var loginMethod: List<String>? = null

    @JSONField(name = "heading")
    var heading: Heading? = null

    @JSONField(name = "policy_txt")
    var policyText: String? = null

    @JSONField(name = "policy_scheme")
    var policyScheme: String? = null

    @JSONField(name = "qrcode_bottom")
    var qrcodeBottom: QrcodeBottom? = null
}
