/*
 * Holds half-screen texts that fastjson parses; referralBottomText uses a camel-case JSON key,
 * unlike the snake_case policy keys.
 */
package com.galrator.tv.yst.api

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class HalfScreen {
    @JSONField(name = "title")
    var title: String? = null

    @JSONField(name = "referralBottomText")
    var referralBottomText: String? = null

    @JSONField(name = "policy_txt")
    var policyText: String? = null

    @JSONField(name = "policy_scheme")
    var policyScheme: String? = null
}
