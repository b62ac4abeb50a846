/*
 * Holds a privacy settings item with group and child positions defaulting to -1 and a type
 * defaulting to 1.
 */
package app.core

import com.galrator.tv.yst.api.setting.PrivacySettingsItem

class PrivacySettingEntry(
    val item: PrivacySettingsItem?,
    var groupIndex: Int = -1,
    var childIndex: Int = -1,
    val type: Int = 1
)
