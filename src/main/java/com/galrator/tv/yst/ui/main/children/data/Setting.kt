/*
 * Fastjson model of one setting with a type, a name and a nullable option list, where each option
 * is a DisplayItem whose layout type is chosen from its name.
 */
package com.galrator.tv.yst.ui.main.children.data

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class Setting {
    @JSONField(name = "setting_type")
    var settingType: String = ""

    @JSONField(name = "setting_name")
    var settingName: String = ""

    @JSONField(name = "setting_options")
    var settingOptions: List<SettingOption>? = null

    @Keep
    class SettingOption : DisplayItem {
        @JSONField(name = "name")
        var name: String = ""

        @JSONField(name = "value")
        var value: String = ""

        @JSONField(name = "is_default")
        var isDefault: String = ""

        /**
         * Carries no JSONField annotation, unlike the other option fields.
         */
        var settingType: String = ""

        override val displayType: String
            get() {
                // A name with a line break, such as "Every\nday", gives the multi-line type; a
                // name without one gives the single-line type.
                return if (name.contains("\n")) DisplayItem.multiLineType else DisplayItem.singleLineType
            }
        /**
         * The option serves as its own item data.
         */
        override val itemData: Any?
            get() = this


    }
}
