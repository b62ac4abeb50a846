/*
 * Mutable, sharable record of the current video: index starts at 0, type at -1, extras and
 * explicit playable params at null.
 */
package tv.danmaku.biliplayerv2.service

import tv.danmaku.videoplayer.core.api.share.SharableObject

/**
 * 当前播放的视频信息
 */
class CurrentVideoPointer : SharableObject<Any>() {
    var index = 0

    var extras: Any? = null

    /**
     * 显式播放参数
     */
    var explicitPlayableParams: Video.PlayableParams? = null

    /**
     * 播放类型
     */
    var type = -1

    var description = "videoItem"
}
