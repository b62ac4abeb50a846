/*
 * One course tab: a display name and a type string.
 */
package com.galrator.tv.yst.api.course

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class CourseTab(@field:JSONField(name = "tab_name") var tabName: String? = null, @field:JSONField(name = "tab_type") var tabType: String? = null) {
    /**
     * Known tabType values; the field is a plain string, so other values may still appear.
     */
    companion object {
        const val TYPE_BUY = "buy"
        const val TYPE_HISTORY = "history"
        const val TYPE_FAV = "fav"
    }
}
