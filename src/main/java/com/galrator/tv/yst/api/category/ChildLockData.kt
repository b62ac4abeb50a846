/*
 * Maps the head_button and lock_page JSON keys to nullable properties.
 */
package com.galrator.tv.yst.api.category

import androidx.annotation.Keep

import com.alibaba.fastjson.annotation.JSONField

@Keep
class ChildLockData {
    @JSONField(name = "head_button")
    var headButtons: List<LockButton>? = null

    @JSONField(name = "lock_page")
    var lockPage: LockPage? = null
}
