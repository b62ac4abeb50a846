/*
 * Holds a screen-off enable flag and two Long settings, time and light_time, which default to
 * false and 0 when absent.
 */
package com.galrator.tv.yst.api.config

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class ScreenOffConfig(
    @JSONField(name = "enable")
    var enable: Boolean = false,
    @JSONField(name = "time")
    var time: Long = 0L,
    @JSONField(name = "light_time")
    var lightTime: Long = 0L,
)
