/*
 * Holds ad-shield tip settings that fastjson binds through the JSONField names, and @Keep stops
 * the class being shrunk or renamed.
 */
package com.vallevan.lib.util

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class AdShieldTip {
    //广告屏蔽成功是否继续展示广告
    @JSONField(name = "ad_shield_days")
    var adShieldDays: Int? = null

    @JSONField(name = "countdown")
    var countdown: Int? = null

    /**
     * The JSON key is "botto_text" as written here.
     */
    @JSONField(name = "botto_text")
    var bottoText: String? = ""

    @JSONField(name = "button_text")
    var buttonText: String? = ""

    @JSONField(name = "tip_text")
    var tipText: String? = ""

}
