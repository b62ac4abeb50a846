/*
 * Holds one Window parsed from the JSON key "window", null when absent.
 */
package com.galrator.tv.yst.api.main

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
class StayWindow {
    @JSONField(name = "window")
    var window: Window? = null
}
