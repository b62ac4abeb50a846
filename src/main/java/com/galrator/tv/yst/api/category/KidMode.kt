/*
 * Holds a nullable button list parsed from JSON; each button has text, guide text, icon, a
 * must_login flag and a jump_schema value, all null when missing.
 */
package com.galrator.tv.yst.api.category

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
data class KidMode(var buttons: List<KidModeButton>? = null) {
    @Keep
    data class KidModeButton(
        @field:JSONField(name = "text") var text: String? = null,
        @field:JSONField(name = "guide_text") var guideText: String? = null,
        @field:JSONField(name = "icon") var icon: String? = null,
        @field:JSONField(name = "must_login") var mustLogin: Boolean? = null,
        @field:JSONField(name = "jump_schema") var jumpScheme: String? = null
    )
}
