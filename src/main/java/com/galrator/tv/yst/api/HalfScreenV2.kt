/*
 * Fastjson maps a half-screen login payload onto these nullable fields, and @Keep stops shrinking
 * from renaming them.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class HalfScreenV2 {
    @JSONField(name = "heading")
    var heading: Heading? = null

    /**
     * Stays null, not empty, when the JSON omits subtitle.
     */
    @JSONField(name = "subtitle")
    var subtitle: MutableList<LoginSubtitle>? = null

    @JSONField(name = "policy_scheme")
    var policyScheme: String? = null

    @JSONField(name = "policy_txt")
    var policyText: String? = null

    @JSONField(name = "qrcode_bottom_text")
    var qrcodeBottomText: String? = null
}
