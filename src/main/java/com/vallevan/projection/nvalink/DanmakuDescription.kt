/*
 * Describes one danmaku (its text, size, type, colour, remote id and an action); size, type and
 * colour default to 1.
 */
package com.vallevan.projection.nvalink

import androidx.annotation.Keep

@Keep
data class DanmakuDescription(
    var content: String = "", // 弹幕内容
    var size: Int = 1,       // 字体大小
    var type: Int = 1,        // 弹幕类型
    var color: Int = 1,       // 弹幕颜色
    var mRemoteDmId: String = "", // 弹幕id
    var action: String = "" //操作
)
