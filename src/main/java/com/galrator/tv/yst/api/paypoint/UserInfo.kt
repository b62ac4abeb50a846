/*
 * Holds the user_info account fields parsed by fastjson.
 */
package com.galrator.tv.yst.api.paypoint

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

/**
 * A missing is_vip leaves isVip false, while a missing vip_type leaves vipType null.
 */
@Keep
data class UserInfo(
    @field:JSONField(name = "name")
    var name: String? = null,
    @field:JSONField(name = "face")
    var face: String? = null,
    @field:JSONField(name = "vip_type")
    var vipType: Int? = null,
    @field:JSONField(name = "is_vip")
    var isVip: Boolean = false
)
