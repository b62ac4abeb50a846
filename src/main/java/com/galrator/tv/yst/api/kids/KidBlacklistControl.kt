/*
 * Blocked state of the current content from JSON; blocked stays false when the key is absent.
 */
package com.galrator.tv.yst.api.kids

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * Current-content black-list state.
 */
@Keep
class KidBlacklistControl {
    @JSONField(name = "blocked")
    var blocked: Boolean = false

    @JSONField(name = "cover")
    var cover: String? = null
}
