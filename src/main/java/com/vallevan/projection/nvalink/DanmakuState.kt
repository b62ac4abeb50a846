package com.vallevan.projection.nvalink

import androidx.annotation.Keep

/**
 * 弹幕开启状态
 */
@Keep
data class DanmakuState(
    var open: Boolean = false, //弹幕显示还是关闭
)
