/*
 * Groups a play item, a title and quality info; both objects may be null.
 */
package com.vallevan.projection.nvalink

import androidx.annotation.Keep

@Keep
data class EpSwitchInfo(
    var playItem: PlayItem? = null, //播放数据
    var title: String = "",//视频标题
    var qnDesc: QnDescription? = null, //清晰度信息
)
