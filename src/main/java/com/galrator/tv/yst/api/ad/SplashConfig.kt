package com.galrator.tv.yst.api.ad

import com.alibaba.fastjson.annotation.JSONField
import java.io.Serializable

/**
 * The top-view splash of a splash ad, shown inline over the first feed card: the tip (whose number
 * is the seconds left of countDownTime, in ms) and the keys that leave it.
 */
class SplashConfig : Serializable {
    @field:JSONField(name = "tip")
    var tip: String? = null

    @field:JSONField(name = "count_down_time")
    var countDownTime: Int = 0

    @field:JSONField(name = "key_codes")
    var keyCodes: IntArray? = null
}
