/*
 * Groups a list of LockButton entries with an image string and two message strings, each bound to
 * its snake_case JSON key.
 */
package com.galrator.tv.yst.api.category

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class LockPage {

    @JSONField(name = "lock_button")
    var lockButtons: List<LockButton>? = null

    @JSONField(name = "lock_image")
    var lockImages: String? = ""

    @JSONField(name = "day_lock_msg")
    var dayLockMsg: String? = ""

    @JSONField(name = "once_lock_msg")
    var onceLockMsg: String? = ""
}
