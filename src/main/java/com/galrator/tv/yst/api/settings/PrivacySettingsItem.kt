/*
 * One privacy setting as parsed from JSON: name, label, description and its SettingsRadio.
 */
package com.galrator.tv.yst.api.settings

import androidx.annotation.Keep

@Keep
@Suppress("unused")
data class PrivacySettingsItem(
    var name: String? = null,
    var label: String? = null,
    var desc: String? = null,
    var radio: SettingsRadio? = null,
)
