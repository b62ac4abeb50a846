/*
 * Texts for the removal confirmation dialog, mapped from snake_case JSON keys; isComplete requires
 * all of them but the subtitle.
 */
package com.galrator.tv.yst.api.kids

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class KidBlacklistRemovePopup(
    var title: String? = null,
    var subtitle: String? = null,
    @field:JSONField(name = "confirm_text") var confirmText: String? = null,
    @field:JSONField(name = "cancel_text") var cancelText: String? = null
)
