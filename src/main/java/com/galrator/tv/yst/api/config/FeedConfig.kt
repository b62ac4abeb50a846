/*
 * Holds feed switches and a countdown from JSON; absent keys leave every switch false and the
 * countdown zero.
 */
package com.galrator.tv.yst.api.config

import androidx.annotation.Keep
import com.alibaba.fastjson.annotation.JSONField

@Keep
data class FeedConfig(
    @JSONField(name = "enable_switch")
    var enableSwitch: Boolean = false,
    //自动播放开关
    @JSONField(name = "enable_autoplay")
    var enableAutoPlay: Boolean = false,
    //自动播放倒计时
    @JSONField(name = "countdown")
    var countDown: Int = 0
)
