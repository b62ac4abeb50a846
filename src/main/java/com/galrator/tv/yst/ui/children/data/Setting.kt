/*
 * Describes one parsed setting with its name, type and selectable options. Each option is a
 * display item that returns itself as its item data and picks a single- or multi-line layout type
 * from its name.
 */
package com.galrator.tv.yst.ui.children.data

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class Setting {
    @JSONField(name = "setting_name")
    var settingName: String = ""

    @JSONField(name = "setting_type")
    var settingType: String = ""

    @JSONField(name = "setting_options")
    var settingOptions: List<SettingOption>? = null

    @Keep
    class SettingOption : DisplayItem {
        @JSONField(name = "value")
        var value: String = ""

        @JSONField(name = "is_default")
        var isDefault: String = ""

        @JSONField(name = "name")
        var name: String = ""

        var settingType: String = ""

        override val itemData: Any?
            get() = this

        /**
         * Any newline in the name, such as "Morning\nEvening", selects the multi-line type; a name
         * without one, or an empty name, gets the single-line type.
         */
        override val displayType: String
            get() = if (name.contains("\n")) {
                DisplayItem.multiLineType()
            } else {
                DisplayItem.singleLineType()
            }
    }
}
