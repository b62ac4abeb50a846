/*
 * Caller-chosen player overrides: player type, preferred quality and codec, and whether danmaku is
 * forced off; null values and CODEC_UNKNOWN are the defaults.
 */
package com.galrator.tv.yst.api.video

import tv.danmaku.videoplayer.core.api.media.resource.IVideoSource

class PlayerForceParams {

    var playerType: Int = 0

    /**
     * 优先的清晰度
     */
    var quality: Int? = null

    /**
     * 是否强制不使用弹幕
     */
    var hideDanmaku: Boolean? = null

    /**
     * 优先的编码器id
     */
    var codecId: IVideoSource.Codec = IVideoSource.Codec.CODEC_UNKNOWN
}
