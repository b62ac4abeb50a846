/*
 * Wraps the privacy settings reply: the setting items under the JSON key list, plus the QR code
 * URL and title for logoff.
 */
package com.galrator.tv.yst.api.settings

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
@Suppress("unused")
data class PrivacySettingsResponse(
    @field:JSONField(name = "list")
    var settings: List<PrivacySettingsItem>? = null,

    @field:JSONField(name = "logoff_qr_code_url")
    var logoffQrCodeUrl: String? = null,

    @field:JSONField(name = "logoff_title")
    var logoffName: String? = null
)
