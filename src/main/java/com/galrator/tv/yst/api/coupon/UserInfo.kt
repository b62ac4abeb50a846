/*
 * Carries a nickname and a face string, read from the JSON keys nick_name and face.
 */
package com.galrator.tv.yst.api.coupon

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class UserInfo {
    @JSONField(name = "nick_name")
    var nickName: String? = null

    @JSONField(name = "face")
    var face: String? = null
}
