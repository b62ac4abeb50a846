/*
 * Privacy settings response. Fastjson maps the JSON keys list, logoff_qr_code_url and logoff_title
 * onto the renamed properties.
 */
package com.galrator.tv.yst.api.setting

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class PrivacySettingsResponse(
    @JSONField(name = "list")
    var settings: List<PrivacySettingsItem>? = null,
    @JSONField(name = "logoff_qr_code_url")
    var logoffQrCodeUrl: String? = null,
    @JSONField(name = "logoff_title")
    var logoffName: String? = null
)
