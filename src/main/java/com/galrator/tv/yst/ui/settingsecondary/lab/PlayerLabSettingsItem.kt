/*
 * Holds one lab setting read by fastjson from keys name, label, desc and radio; absent keys leave
 * that field null.
 */
package com.galrator.tv.yst.ui.settingsecondary.lab

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class PlayerLabSettingsItem(
    @JSONField(name = "name") var name: String? = null,
    @JSONField(name = "label") var label: String? = null,
    @JSONField(name = "desc") var desc: String? = null,
    @JSONField(name = "radio") var radio: PlayerLabSettingsRadio? = null,
)
