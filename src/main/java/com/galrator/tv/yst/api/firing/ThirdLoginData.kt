/*
 * Carries third-party login prompt data. Fastjson maps each property to a snake_case key through
 * its field annotation. Every field may be null, but loginTxt defaults to an empty string.
 */
package com.galrator.tv.yst.api.firing

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ThirdLoginData(
    // 第三渠道ID
    @field:JSONField(name = "provider_id")
    var providerId: String? = null,
    // 登录提示
    @field:JSONField(name = "login_txt")
    var loginTxt: String? = "",
    // 引导提示 1
    @field:JSONField(name = "login_guide_txt_1")
    var loginGuideTxt1: String? = null,
    // 引导提示 2
    @field:JSONField(name = "login_guide_txt_2")
    var loginGuideTxt2: String? = null,
    // 二维码内容
    @field:JSONField(name = "qrcode_txt")
    var qrcodeTxt: String? = null
)
