/*
 * Wraps a Setting as a header row: it always reports the title display type and exposes only the
 * setting's name as its data.
 */
package com.galrator.tv.yst.ui.main.children

import com.galrator.tv.yst.ui.main.children.data.DisplayItem
import com.galrator.tv.yst.ui.main.children.data.Setting

class SettingListItem(private val setting: Setting) : DisplayItem {
    override val displayType: String
        get() {
            return DisplayItem.titleType
        }

    override val itemData: Any?
        get() {
            return setting.settingName
        }
}
