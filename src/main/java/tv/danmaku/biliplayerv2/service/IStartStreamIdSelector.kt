package tv.danmaku.biliplayerv2.service

import com.bilibili.lib.media.resource.MediaResource

/**
 * 选取起播的audio, video 通道
 */
interface IStartStreamIdSelector {
    /**
     * 获取起播的视频流id
     * @param resource 原始[MediaResource]
     * @return 需要起播的视频流id
     */
    fun onGetVideoStreamId(resource: MediaResource): Int = -1

    /**
     * 获取起播的音频流id
     * @param resource 原始[MediaResource]
     * @return 需要起播的音频流id
     */
    fun onGetAudioStreamId(resource: MediaResource): Int = -1
}
