/*
 * Maps a fixed QR panel block: title, subtitle, and the qr_code_link value read into qrCodeLink,
 * all nullable.
 */
package com.galrator.tv.yst.api.charge

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ChargeFixedQrPanel(
    @field:JSONField(name = "title")
    var title: String? = null,
    @field:JSONField(name = "subtitle")
    var subtitle: String? = null,
    @field:JSONField(name = "qr_code_link")
    var qrCodeLink: String? = null
)
