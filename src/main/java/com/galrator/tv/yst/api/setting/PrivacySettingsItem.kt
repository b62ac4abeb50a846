/*
 * One privacy setting entry: identifying name, display label, description and its radio options.
 */
package com.galrator.tv.yst.api.setting

import androidx.annotation.Keep

@Keep
data class PrivacySettingsItem(
    var name: String? = null,
    var label: String? = null,
    var desc: String? = null,
    var radio: SettingsRadio? = null,
)
