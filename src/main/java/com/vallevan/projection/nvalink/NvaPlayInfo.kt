package com.vallevan.projection.nvalink

import androidx.annotation.Keep

@Keep
data class NvaPlayInfo(
    var playState: Int = 0,//播放状态
    var position: Int = 0, //当前播放时间
    var duration: Int = 0, //当前播放总时长
    var danmakuState: Boolean = false, //弹幕开启状态
    var playItem: PlayItem? = null, //当前播放的视频描述
    var listInfo: ListInfo? = null, //列表信息
    var qn: QnDescription? = null, //清晰度信息
    var title: String = "",//视频标题
    var volume: Int = 0, //当前音量数值
    var speedInfo: SpeedInfo? = null,//速度
)
